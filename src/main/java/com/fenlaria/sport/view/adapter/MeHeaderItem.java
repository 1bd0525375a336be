/*
 * Holds the profile header's nickname and avatar source. Its nested MeMenuItem is a MenuBean that
 * adds badge text, an icon resource id and a badge-visibility flag. The setters return this for
 * chaining, except setBadge.
 */
package com.fenlaria.sport.view.adapter;

import com.google.gson.Gson;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuConfig;

public class MeHeaderItem {
    public MeHeaderItem() {
    }

    public MeHeaderItem(String nickname, String avatarSrc) {
        this.nickname = nickname;
        this.avatarSrc = avatarSrc;
    }

    public String getNickname() {
        return nickname;
    }

    public MeHeaderItem setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getAvatarSrc() {
        return avatarSrc;
    }

    public MeHeaderItem setAvatarSrc(String avatarSrc) {
        this.avatarSrc = avatarSrc;
        return this;
    }

    private String nickname;
    private String avatarSrc;

    public static class MeMenuItem extends MenuBean {

        public static MeMenuItem from(MenuConfig config) {
            // Copies a MenuConfig into a new MeMenuItem by writing it to JSON and parsing that
            // back, so only fields whose JSON names match MeMenuItem or MenuBean fields carry
            // over. badge, iconSrc and showBadge stay null, 0 and false unless the JSON holds
            // those names.
            Gson gson = new Gson();
            String str = gson.toJson(config);
            return gson.fromJson(str, MeMenuItem.class);
        }

        private String badge;

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public int getIconSrc() {
            return iconSrc;
        }

        public MeMenuItem setIconSrc(int iconSrc) {
            this.iconSrc = iconSrc;
            return this;
        }

        public boolean isShowBadge() {
            return showBadge;
        }

        public MeMenuItem setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        private int iconSrc;
        private boolean showBadge;

        @Override
        public int compareTo(MenuBean o) {
            // Keeps MenuBean's ordering unchanged.
            return super.compareTo(o);
        }
    }
}
