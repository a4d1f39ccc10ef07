/*
 * Empty view contract that declares no callbacks for a presenter to call.
 */
package com.teltaria.secret.mvp.view.cart;

public interface IAddAddressView {
}
