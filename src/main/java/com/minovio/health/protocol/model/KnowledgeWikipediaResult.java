/*
 * Models a knowledge-category response: data is a package-private list of KnowledgeWikipediaInfo
 * entries read by PropertyField key and exposed through getData. Each entry keeps id, name,
 * levelIndex, levelSeq and parentId as strings behind getters and setters, and nothing here builds
 * a hierarchy from parentId.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class KnowledgeWikipediaResult extends ResultInfo {

	/**
	 * data has no setter, so outside this package the list can only be read through getData.
	 */
	@PropertyField(name = "data", negligible = true, nestedClass = KnowledgeWikipediaInfo.class)
	List<KnowledgeWikipediaInfo> data;

    public List<KnowledgeWikipediaInfo> getData() {
        return data;
    }

    public static class KnowledgeWikipediaInfo implements JsonModel {
		@PropertyField(name = "id", negligible = true)
		String id;

		@PropertyField(name = "levelIndex", negligible = true)
		String levelIndex;

		@PropertyField(name = "levelSeq", negligible = true)
		String levelSeq;

		@PropertyField(name = "name", negligible = true)
		String name;

		@PropertyField(name = "parentId", negligible = true)
		String parentId;

        public String getId() {
            return id;
        }

        public String getLevelIndex() {
            return levelIndex;
        }

        public String getLevelSeq() {
            return levelSeq;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        /**
         * These setters let outside code change an entry's values without validation, so null or
         * empty values are stored as given.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setLevelIndex(String levelIndex) {
            this.levelIndex = levelIndex;
        }

        public void setLevelSeq(String levelSeq) {
            this.levelSeq = levelSeq;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
