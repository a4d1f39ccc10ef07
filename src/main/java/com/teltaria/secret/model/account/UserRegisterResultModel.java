/*
 * Holds the user returned by registration; only a getter is defined, so user is null until the
 * field is assigned.
 */
package com.teltaria.secret.model.account;

public class UserRegisterResultModel {
    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
