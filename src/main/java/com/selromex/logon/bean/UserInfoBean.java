/*
 * Holds a user profile as public fields bound by key: account flags, balances, identity and
 * location data, and a nested buyer-credit record. Being Serializable, the whole graph can be
 * passed as one object. Serialization succeeds only if the three Object-typed fields hold
 * serializable values at that time.
 */
package com.selromex.logon.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * Same type as the enclosing bean, so a reply shaped {"user":{...}} fills this nested copy
     * while the outer fields stay null.
     */
    public UserInfoBean user;

    public String am_user_id;
    public String am_user_name;
    public String am_introduction;
    public String am_user_portrait_url;
    public int am_user_status;
    public Object am_user_role_id;
    public String user_type;
    public String is_supplier;
    public String is_shopkeeper;
    public String is_manager;
    public String is_staff;
    public String nick;
    public String avatar;
    public String mobile;
    public String phone;
    public String user_id;
    public String register_type;
    public String email;
    /**
     * money, score and the other numeric-looking values are Strings, so arithmetic needs parsing
     * first, e.g. new BigDecimal(money).
     */
    public String money;
    public String score;
    public String turnover;
    public String trading_volume;
    public String last_trade;
    public String real_name;
    public String sex;
    public String birthday;
    public String province;
    public String city;
    public String system_group;
    public String id_card_image;
    public String status;
    public String is_legal;
    public String company_id;
    public String shop_id;
    public String create_time;
    public String promoted_type;
    public String is_set_pay_password;
    public String area;
    public String is_set_password;
    public String authenticated_name;
    public String authenticated_state;
    public String authenticated_time;
    public String prepaid_card;
    public BuyerCreditBean buyer_credit;
    public String address;
    public Object owned_suppliers;
    public Object oauth_ids;

    /**
     * Implements Serializable because UserInfoBean holds it in buyer_credit and is serialized
     * together with it.
     */
    public static class BuyerCreditBean implements Serializable{
        /**
         * good_num : 1
         * score : 1
         * total_num : 1
         */

        public String good_num;
        public String score;
        public String total_num;
    }
}
