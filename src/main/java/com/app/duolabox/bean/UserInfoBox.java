/*
 * Wraps the UserInfo database entity that a response nests under the userInfo key.
 */
package com.app.duolabox.bean;

import com.app.duolabox.database.entity.UserInfo;
import com.google.gson.annotations.SerializedName;

public class UserInfoBox {
     @SerializedName("userInfo")
          private UserInfo userInfo;

     public UserInfo getUserInfo() {
          return userInfo;
     }

     public void setUserInfo(UserInfo userInfo) {
          this.userInfo = userInfo;
     }

}
