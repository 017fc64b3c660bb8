/*
 * Carries one role's data to the channel proxy on game events and payments. Name, id, creation
 * time and gender are fixed by the constructor. The rest start at zero or null and are filled in
 * groups by the setters, which may be called in any order and called again to overwrite. Only
 * identity, zone and level have getters here.
 */
package com.android.gemstone.sdk.online;

/**
 * 角色信息
 */
public class GemGameRole {
    private final String gameName;
    private final long roleID;
    private final String roleName;
    private final long roleCreateTime;
    private final String gender;
    private long zoneID;
    private String zoneName;
    private int roleLevel;
    private long roleCapacity;
    private long vcBalance;
    private int vipLevel;
    private int power;
    private int guildLevel;
    private long guildLeaderID;
    private long guildID;
    private String guildName;
    private long professionID;
    private String partyRoleName;
    private long partyRoleID;
    private String profession;
    private String friendlist;

    public GemGameRole(String gameName, long roleID, String roleName, long roleCreateTime, String gender) {
        this.gameName = gameName;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleCreateTime = roleCreateTime;
        this.gender = gender;
    }

    public void setZoneInfo(long zoneID, String zoneName) {
        this.zoneID = zoneID;
        this.zoneName = zoneName;
    }

    /**
     * Each call replaces all five values at once, so pass the current ones even when only the
     * level changed.
     */
    public void setRoleDynamicInfo(int roleLevel, long roleCapacity, long vcBalance, int vipLevel, int power) {
        this.roleLevel = roleLevel;
        this.roleCapacity = roleCapacity;
        this.vcBalance = vcBalance;
        this.vipLevel = vipLevel;
        this.power = power;
    }

    public void setGuildDynamicInfo(int guildLevel, long guildLeaderID) {
        this.guildLevel = guildLevel;
        this.guildLeaderID = guildLeaderID;
    }

    /**
     * Stores professionID and partyRoleName together with the guild id and name; setProfession
     * sets partyRoleID and profession separately.
     */
    public void setGuildInfo(long guildID, String guildName, long professionID, String partyRoleName) {
        this.guildID = guildID;
        this.guildName = guildName;
        this.professionID = professionID;
        this.partyRoleName = partyRoleName;
    }

    public void setProfession(long partyRoleID, String profession) {
        this.partyRoleID = partyRoleID;
        this.profession = profession;
    }

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    public long getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    /**
     * Stays 0, and the zone name null, until setZoneInfo has been called.
     */
    public long getZoneID() {
        return zoneID;
    }

    public String getZoneName() {
        return zoneName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }
}
