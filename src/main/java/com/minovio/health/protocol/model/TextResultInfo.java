/*
 * Describes a response whose data object is parsed into LoginData, which holds a global block, a
 * player block and an rsessionid string. Each annotated field names the JSON key it is read from,
 * and nestedClass tells the parser which JsonModel type to build for a nested object. Callers
 * reach the parsed values only through the getters, since the fields are package-private.
 * isResponseOk decides success from the inherited code value alone, so a response can count as
 * failed even when data was parsed.
 */
package com.minovio.health.protocol.model;

import android.text.TextUtils;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class TextResultInfo extends ResultInfo {
	/**
	 * The JSON key data is mapped to this field and parsed as a LoginData.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = LoginData.class)
	public LoginData loginData;

	public LoginData getLoginData() {
		return loginData;
	}

	public static class LoginData implements JsonModel {

		/**
		 * Read from the key global; getGlobalInfo returns null when nothing was mapped here.
		 */
		@PropertyField(name = "global", negligible = true, nestedClass = GlobleInfo.class)
		GlobleInfo globalInfo;

		@PropertyField(name = "player", negligible = true, nestedClass = PlayerInfo.class)
		PlayerInfo playerInfo;

		/**
		 * Read from the key rsessionid as plain text.
		 */
		@PropertyField(name = "rsessionid", negligible = true)
		String rsessionid;

		public GlobleInfo getGlobalInfo() {
			return globalInfo;
		}

		public PlayerInfo getPlayerInfo() {
			return playerInfo;
		}

		public String getRsessionid() {
			return rsessionid;
		}

		/**
		 * String concatenation turns a missing nested block into the text null, and a present one
		 * into its own toString output.
		 */
		@Override
		public String toString() {
			return "LoginData [globalInfo=" + globalInfo + ", playerInfo="
					+ playerInfo + ", rsessionid=" + rsessionid + "]";
		}

		/**
		 * Player block of the login data; most values arrive as text, except birthday and role.
		 */
		public static class PlayerInfo implements JsonModel {
			@PropertyField(name = "address", negligible = true)
			String address;

			/**
			 * Held as a long, unlike the text fields around it.
			 */
			@PropertyField(name = "birthday", negligible = true, token = 2)
			long birthday;

			@PropertyField(name = "createTime", negligible = true)
			String createTime;

			@PropertyField(name = "description", negligible = true)
			String description;

			@PropertyField(name = "enabled", negligible = true)
			String enabled;

			@PropertyField(name = "height", negligible = true)
			String height;

			@PropertyField(name = "id", negligible = true)
			String id;

			@PropertyField(name = "lastTime", negligible = true)
			String lastTime;

			@PropertyField(name = "leg", negligible = true)
			String leg;

			@PropertyField(name = "legName", negligible = true)
			String legName;

			@PropertyField(name = "mobile", negligible = true)
			String mobile;

			@PropertyField(name = "name", negligible = true)
			String name;

			@PropertyField(name = "password", negligible = true)
			String password;

			@PropertyField(name = "px", negligible = true)
			String px;

			@PropertyField(name = "py", negligible = true)
			String py;

			/**
			 * Held as an int, while roleList next to it stays text.
			 */
			@PropertyField(name = "role", negligible = true, token = 1)
			int role;

			@PropertyField(name = "roleList", negligible = true)
			String roleList;

			@PropertyField(name = "sex", negligible = true)
			String sex;

			@PropertyField(name = "type", negligible = true)
			String type;

			@PropertyField(name = "weight", negligible = true)
			String weight;

			public String getAddress() {
				return address;
			}

			public long getBirthday() {
				return birthday;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getDescription() {
				return description;
			}

			public String getEnabled() {
				return enabled;
			}

			public String getHeight() {
				return height;
			}

			public String getId() {
				return id;
			}

			public String getLastTime() {
				return lastTime;
			}

			public String getLeg() {
				return leg;
			}

			public String getLegName() {
				return legName;
			}

			public String getMobile() {
				return mobile;
			}

			public String getName() {
				return name;
			}

			public String getPassword() {
				return password;
			}

			public String getPx() {
				return px;
			}

			public String getPy() {
				return py;
			}

			public int getRole() {
				return role;
			}

			public String getRoleList() {
				return roleList;
			}

			public String getSex() {
				return sex;
			}

			public String getType() {
				return type;
			}

			public String getWeight() {
				return weight;
			}

			/**
			 * Lists every field in declaration order, nested inside LoginData's output when that
			 * is printed.
			 */
			@Override
			public String toString() {
				return "PlayerInfo [address=" + address + ", birthday="
						+ birthday + ", createTime=" + createTime
						+ ", description=" + description + ", enabled="
						+ enabled + ", height=" + height + ", id=" + id
						+ ", lastTime=" + lastTime + ", leg=" + leg
						+ ", legName=" + legName + ", mobile=" + mobile
						+ ", name=" + name + ", password=" + password + ", px="
						+ px + ", py=" + py + ", role=" + role + ", roleList="
						+ roleList + ", sex=" + sex + ", type=" + type
						+ ", weight=" + weight + "]";
			}

		}

		/**
		 * Global block; it carries one value.
		 */
		public static class GlobleInfo implements JsonModel {
			/**
			 * The key is read as the literal text asset.version.
			 */
			@PropertyField(name = "asset.version", negligible = true)
			String assetVersion;

			public String getAssetVersion() {
				return assetVersion;
			}

			@Override
			public String toString() {
				return "GlobleInfo [assetVersion=" + assetVersion + "]";
			}

		}
	}

	/**
	 * Success only when the inherited code equals "200"; TextUtils.equals returns false for a null
	 * code, so a missing code counts as failure.
	 */
	@Override
	public boolean isResponseOk() {
		return TextUtils.equals(code, "200");
	}

}
