/*
 * Serves as the outer holder for RespBodyBean and has no fields of its own; all address data lives
 * in the nested class.
 */
package garnora.a99114.com.garnora.bean;

import java.io.Serializable;

/**
 * 收货地址；地址接口的 respBody 就是一个或一组 RespBodyBean
 */

public class UserAdressBean {

    /**
     * 一条收货地址。选择地址后经 Intent 传回下单界面，所以是 Serializable
     */
    public static class RespBodyBean implements Serializable {

        private int id;
        private int memberId;
        /**
         * Contact name and phone are plain strings; no format check is made on the mobile number.
         */
        private String linkMan;
        private String mobile;
        /**
         * The area code and the area name are stored separately and are not checked against each
         * other.
         */
        private String areaCode;
        private String areaName;
        private String street;
        /**
         * 1 为默认地址，0 不是
         */
        private int isDefault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        /**
         * Returns the raw int; the class does not limit the value to 0 or 1.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
