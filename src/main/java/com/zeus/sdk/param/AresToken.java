/*
 * Carries the outcome of a login: a success flag, user ID, user name and token, plus a flag for
 * whether the user ID can be relied on. Both constructors set the success flag and then derive the
 * reliability flag from the application's channel type. Setters can overwrite any field
 * afterwards.
 */
package com.zeus.sdk.param;

import com.zeus.core.internal.component.property.ApplicationProperty;
import com.zeus.core.internal.component.ComponentInitializer;

public class AresToken {

    private boolean suc;

    private long userID;

    private String userName;

    private String token;

    /**
     * False by default and set to true only by checkThirdParty or setDependableUserId.
     */
    private boolean dependableUserId;

    /**
     * Builds a failed result, so the ID stays 0 and the name and token stay null.
     */
    public AresToken() {
        this.suc = false;
        checkThirdParty();
    }

    public AresToken(Long userID, String nickName, String userName, String token, String sign) {
        // A null ID is stored as 0, the same rule setUserID keeps.
        this.userID = userID != null ? userID : 0l;
        this.userName = userName;
        this.token = token;
        this.suc = true;
        checkThirdParty();
    }

    /**
     * Leaves the flag unchanged when no application property is available or the channel type is
     * not THIRD, so this check never clears the flag.
     */
    private void checkThirdParty(){
        ApplicationProperty applicationProperty = ComponentInitializer.getApplicationProperty();
        if(applicationProperty != null){
            if(applicationProperty.getChannelType() == ApplicationProperty.ChannelType.THIRD){
                // 第三方渠道时userId视为可信
                this.dependableUserId = true;
            }
        }
    }

    public String getToken() {
        return token;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDependableUserId() {
        return dependableUserId;
    }

    public boolean isSuc() {
        return suc;
    }

    public void setDependableUserId(boolean dependableUserId) {
        this.dependableUserId = dependableUserId;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(Long userID) {
        this.userID = userID != null ? userID : 0l;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "AresToken{" +
                "suc=" + suc +
                ", userId=" + userID +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", dependableUserId=" + dependableUserId +
                '}';
    }
}
