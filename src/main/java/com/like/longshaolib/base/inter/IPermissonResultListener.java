/*
 * Callback pair telling whether requested permissions were granted, listing the failed ones.
 */
package com.like.longshaolib.base.inter;

import java.util.List;

public interface IPermissonResultListener {

    void onSuccess();

    void onFail(List<String> mPermissions);

}
