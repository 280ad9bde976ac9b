/*
 * Models a points-rule response. data starts as an empty JifenRuleData, which keeps one DataValue
 * per activity key such as ADOPT, SIGNIN or CONSULT, each a score and experience pair held as
 * strings. Most getters create and store an empty DataValue when their field is null, so callers
 * can read score and experience without checks. getJIUYIJINGYAN and getJIUYIJINGYANUPANDDOWN have
 * no such fallback and can return null.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class JifenRule extends ResultInfo {

    @PropertyField(name = "data", negligible = true,nestedClass = JifenRuleData.class)
    public JifenRuleData data=new JifenRuleData();

    public static class JifenRuleData implements JsonModel {

        /**
         * These fields are private and read through getters; each annotation gives the upper-case
         * JSON key and DataValue as the nested class.
         */
        @PropertyField(name = "ADOPT", negligible = true, nestedClass = DataValue.class)
        private DataValue ADOPT;
        @PropertyField(name = "ANSWER", negligible = true, nestedClass = DataValue.class)
        private DataValue ANSWER;
        @PropertyField(name = "COMMENTPOST", negligible = true, nestedClass = DataValue.class)
        private DataValue COMMENTPOST;
        @PropertyField(name = "JIUYIJINGYANUPANDDOWN", negligible = true, nestedClass = DataValue.class)
        private DataValue JIUYIJINGYANUPANDDOWN;
        @PropertyField(name = "QUESTION", negligible = true, nestedClass = DataValue.class)
        private DataValue QUESTION;
        @PropertyField(name = "SENDPOST", negligible = true, nestedClass = DataValue.class)
        private DataValue SENDPOST;
        @PropertyField(name = "SHARE", negligible = true, nestedClass = DataValue.class)
        private DataValue SHARE;
        @PropertyField(name = "SIGNIN", negligible = true, nestedClass = DataValue.class)
        private DataValue SIGNIN;
        @PropertyField(name = "SIGNUP", negligible = true, nestedClass = DataValue.class)
        private DataValue SIGNUP;
        @PropertyField(name = "JIEDUREPORT", negligible = true, nestedClass = DataValue.class)
        private DataValue JIEDUREPORT;
        @PropertyField(name = "JIUYIJINGYAN", negligible = true, nestedClass = DataValue.class)
        private DataValue JIUYIJINGYAN;
        @PropertyField(name = "CONSULT", negligible = true, nestedClass = DataValue.class)
        private DataValue CONSULT;

        /**
         * If ADOPT is null, it is replaced with new DataValue(), whose score and experience are
         * both empty strings, and that object is stored, so later calls return the same instance.
         */
        public DataValue getADOPT() {
            if(ADOPT==null) {
                ADOPT = new DataValue();
            }
            return ADOPT;
        }

        /**
         * This accepts null, and the next getADOPT call then stores and returns a fresh empty
         * DataValue.
         */
        public void setADOPT(DataValue ADOPT) {
            this.ADOPT = ADOPT;
        }

        public DataValue getANSWER() {
            if(ANSWER==null) {
                ANSWER = new DataValue();
            }
            return ANSWER;
        }

        public void setANSWER(DataValue ANSWER) {
            this.ANSWER = ANSWER;
        }

        public DataValue getCOMMENTPOST() {
            if(COMMENTPOST==null) {
                COMMENTPOST = new DataValue();
            }
            return COMMENTPOST;
        }

        public void setCOMMENTPOST(DataValue COMMENTPOST) {
            this.COMMENTPOST = COMMENTPOST;
        }

        public DataValue getQUESTION() {
            if(QUESTION==null) {
                QUESTION = new DataValue();
            }
            return QUESTION;
        }

        public void setQUESTION(DataValue QUESTION) {
            this.QUESTION = QUESTION;
        }

        public DataValue getSENDPOST() {
            if(SENDPOST==null) {
                SENDPOST = new DataValue();
            }
            return SENDPOST;
        }

        public void setSENDPOST(DataValue SENDPOST) {
            this.SENDPOST = SENDPOST;
        }

        public DataValue getSHARE() {
            if(SHARE==null) {
                SHARE = new DataValue();
            }
            return SHARE;
        }

        public void setSHARE(DataValue SHARE) {
            this.SHARE = SHARE;
        }

        public DataValue getSIGNIN() {
            if(SIGNIN==null) {
                SIGNIN = new DataValue();
            }
            return SIGNIN;
        }

        public void setSIGNIN(DataValue SIGNIN) {
            this.SIGNIN = SIGNIN;
        }

        public DataValue getSIGNUP() {
            if(SIGNUP==null) {
                SIGNUP = new DataValue();
            }
            return SIGNUP;
        }

        public void setSIGNUP(DataValue SIGNUP) {
            this.SIGNUP = SIGNUP;
        }

        /**
         * Unlike most getters here, this one has no null fallback: it returns null when
         * JIUYIJINGYAN was never set, so callers must check before reading score.
         */
        public DataValue getJIUYIJINGYAN() {
            return JIUYIJINGYAN;
        }

        public void setJIUYIJINGYAN(DataValue JIUYIJINGYAN) {
            this.JIUYIJINGYAN = JIUYIJINGYAN;
        }

        /**
         * This also returns the raw field, which can be null.
         */
        public DataValue getJIUYIJINGYANUPANDDOWN() {
            return JIUYIJINGYANUPANDDOWN;
        }

        public void setJIUYIJINGYANUPANDDOWN(DataValue JIUYIJINGYANUPANDDOWN) {
            this.JIUYIJINGYANUPANDDOWN = JIUYIJINGYANUPANDDOWN;
        }

        /**
         * This uses the same fallback as getADOPT; for example, a response without JIEDUREPORT
         * yields score "" and experience "" here.
         */
        public DataValue getJIEDUREPORT() {
            if(JIEDUREPORT==null) {
                JIEDUREPORT = new DataValue();
            }
            return JIEDUREPORT;
        }

        public void setJIEDUREPORT(DataValue JIEDUREPORT) {
            this.JIEDUREPORT = JIEDUREPORT;
        }

        public DataValue getCONSULT() {
            if(CONSULT==null) {
                CONSULT = new DataValue();
            }
            return CONSULT;
        }

        public void setCONSULT(DataValue CONSULT) {
            this.CONSULT = CONSULT;
        }

        /**
         * score and experience default to empty strings, so an instance made by the no-argument
         * constructor reads as "" rather than null.
         */
        public static class DataValue implements JsonModel {

            @PropertyField(name = "score", negligible = true)
            public String score="";
            @PropertyField(name = "experience", negligible = true)
            public String experience="";

            /**
             * Either value may be passed as null, which replaces its empty-string default.
             */
            public DataValue(String score, String experience) {
                this.score = score;
                this.experience = experience;
            }

            /**
             * Sets only score, so experience keeps its default; DataValue("5") gives score "5" and
             * experience "".
             */
            public DataValue(String score) {
                this.score = score;
            }

            /**
             * Creates the empty pair that the getters' fallbacks store.
             */
            public DataValue(){}
        }
    }
}
