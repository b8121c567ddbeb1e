/*
 * Lists each stored setting with its SharedPreferences key and its default value. The runtime
 * class of the default also decides which value type EltPref accepts for that setting, so
 * FIRST_LOGIN takes a Boolean and the rest take Strings.
 */
package com.valrilor.seller.perference;

public enum EltPrefSettings {
    /**
     * 登录令牌
     */
    USER_TOKEN("valrilor.token", new String("")),

    /**
     * 用户名称
     */
    USER_NAME("valrilor.username", new String("")),

    /**
     * 用户密码
     */
    USER_PASSWORD("valrilor.password", new String("")),

    /**
     * 用户S_ID
     */
    USER_S_ID("valrilor.s_id", new String("")),

    /**
     * 种类ID
     */
    CATEGORY_JSON("valrilor.category_id", new String("")),

    /**
     * 是否是第一次登录
     */
    FIRST_LOGIN("valrilor.first_login", true),

    /**
     * 用户手机号
     */
    USER_PHONE_NUM("valrilor.phone_num", new String("")),

    /**
     * 设备IMEI号
     */
    DEVICE_IMEI("valrilor.device.imei", new String(""));


    private final String mId;
    /**
     * The class of this value, not its content, decides the accepted type.
     */
    private final Object mDefaultValue;

    EltPrefSettings(String id, Object defaultValue) {
        this.mId = id;
        this.mDefaultValue = defaultValue;
    }

    public String getId() {
        return mId;
    }

    public Object getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * Searches all settings by key. An unknown or null id returns null.
     */
    public static EltPrefSettings fromId(String id) {
        for (EltPrefSettings settings : EltPrefSettings.values()) {
            if (settings.mId.equals(id)) {
                return settings;
            }
        }
        return null;
    }
}
