/*
 * Holds a player role's fields, including levels and balance, as strings.
 */
package com.obvifen.platform;

public class IapRole {
    public String balance;
    public String gang_name;
    public String role_id;
    public String role_level;
    public String role_name;
    public String vip_level;
}
