/*
 * Carries a userLoginKey with the old and the new password strings.
 */
package com.dranora.smartbank.model;

import java.io.Serializable;

public class ChangePassword  implements Serializable {
    public static final long serialVersionUID = 8669703725574733456L;
    public String userLoginKey;
    public String oldPwd;
    public String changedPwd;

    public ChangePassword() {
    }

    public String getChangedPwd() {
        return changedPwd;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public String getUserLoginKey() {
        return userLoginKey;
    }

    public void setChangedPwd(String changedPwd) {
        this.changedPwd = changedPwd;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setUserLoginKey(String userLoginKey) {
        this.userLoginKey = userLoginKey;
    }

    @Override
    public String toString() {
        // Both passwords print as **** whatever their value, null included; only userLoginKey
        // appears as stored.
        return "ChangePassword [userLoginKey=" + userLoginKey + ", oldPwd=****, changedPwd=****"
                + "]";
    }

}
