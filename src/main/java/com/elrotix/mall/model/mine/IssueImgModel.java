/*
 * Pairs an image String with a user id, both stored and returned unchanged; when unset they read
 * null and 0.
 */
package com.elrotix.mall.model.mine;

/**
 *  上传用户最新头像图片
 */
public class IssueImgModel {
    private String AvatarImage;
    private int UserID;

    public String getAvatarImage() {
        return AvatarImage;
    }

    public int getUserID() {
        return UserID;
    }

    public void setAvatarImage(String avatarImage) {
        AvatarImage = avatarImage;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }
}
