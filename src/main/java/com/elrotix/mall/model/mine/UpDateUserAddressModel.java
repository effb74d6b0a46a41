/*
 * Carries one shipping address as a mutable bean: the address text and alias, the recipient and
 * contact fields, region and owner ids, a postal code and a default flag. Getters and setters pass
 * values through unchanged, with no validation.
 */
package com.elrotix.mall.model.mine;

public class UpDateUserAddressModel {

        private String Address;
        private String Alias;
        private String Consignee;
        private String Email;
        /**
         * IsDefault is an int rather than a boolean, and nothing here limits it to 0 or 1; callers
         * decide what each value means.
         */
        private int IsDefault;
        /**
         * Mobile, Phone and Email are independent strings; none is required or format-checked
         * here, and any that is unset stays null.
         */
        private String Mobile;
        private String Phone;
        private int RegionId;
        /**
         * SAId and Uid default to 0 when never set, which a caller cannot tell apart from a real
         * 0.
         */
        private int SAId;
        private int Uid;
        private String ZipCode;

        public String getAddress() {
            return Address;
        }

        public String getAlias() {
            return Alias;
        }

        public String getConsignee() {
            return Consignee;
        }

        public String getEmail() {
            return Email;
        }

        public int getIsDefault() {
            return IsDefault;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getPhone() {
            return Phone;
        }

        public int getRegionId() {
            return RegionId;
        }

        public int getSAId() {
            return SAId;
        }

        public int getUid() {
            return Uid;
        }

        public String getZipCode() {
            return ZipCode;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setAlias(String Alias) {
            this.Alias = Alias;
        }

        public void setConsignee(String Consignee) {
            this.Consignee = Consignee;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public void setIsDefault(int IsDefault) {
            this.IsDefault = IsDefault;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public void setRegionId(int RegionId) {
            this.RegionId = RegionId;
        }

        public void setSAId(int SAId) {
            this.SAId = SAId;
        }

        public void setUid(int Uid) {
            this.Uid = Uid;
        }

        public void setZipCode(String ZipCode) {
            this.ZipCode = ZipCode;
        }
}
