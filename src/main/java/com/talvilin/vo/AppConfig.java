/*
 * Holds one configuration entry as an id with a name and a value. The no-argument constructor
 * leaves both strings empty, not null.
 */
package com.talvilin.vo;

/**
 * 应用配置项，对应表 appconfigs(id, config_name, config_value)
 */
public class AppConfig {

	public int id;
	public String config_name = "";
	public String config_value = "";

	public AppConfig() {
	}

	public AppConfig(int id, String config_name, String config_value) {
		this.id = id;
		this.config_name = config_name;
		this.config_value = config_value;
	}

	public int getId() {
		return id;
	}

	public String getConfig_name() {
		return config_name;
	}

	public String getConfig_value() {
		return config_value;
	}
}
