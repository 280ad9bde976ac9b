/*
 * Models a response whose data key is a list of name and id pairs, bound as KnowledgeWikipediaInfo
 * entries with public fields; getData returns that list, or null if none was set.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class LetterSearchHotWordsResult extends ResultInfo {

    public static class KnowledgeWikipediaInfo implements JsonModel{
        @PropertyField(name = "name",negligible = true)
        public String name;
        @PropertyField(name = "id",negligible = true)
        public String id;
    }
    @PropertyField(name = "data",negligible = true,nestedClass = KnowledgeWikipediaInfo.class)
    List<KnowledgeWikipediaInfo> data;

    public List<KnowledgeWikipediaInfo> getData() {
        return data;
    }


}
