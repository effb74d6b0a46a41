/*
 * Holds a name and an image source string as a plain bean with pass-through getters and setters;
 * both stay null until set.
 */
package com.elrotix.mall.model.mine;

public class UserLevelModel {

        private String ImageSrc;
        private String Name;

        public String getImageSrc() {
            return ImageSrc;
        }

        public String getName() {
            return Name;
        }

        public void setImageSrc(String ImageSrc) {
            this.ImageSrc = ImageSrc;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
}
