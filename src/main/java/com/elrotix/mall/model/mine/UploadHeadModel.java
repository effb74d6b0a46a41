/*
 * Pairs an int user id with an avatar image string as a plain bean; the setters store values
 * unchanged, and an unset id reads as 0.
 */
package com.elrotix.mall.model.mine;

public class UploadHeadModel {

        private String AvatarImage;
        private int UserID;

        public String getAvatarImage() {
            return AvatarImage;
        }

        public int getUserID() {
            return UserID;
        }

        public void setAvatarImage(String AvatarImage) {
            this.AvatarImage = AvatarImage;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }
}
