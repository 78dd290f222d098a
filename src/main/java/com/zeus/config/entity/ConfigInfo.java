/*
 * Holds one configuration entry as a key, a value and a list of Condition objects, each pairing an
 * exp string with a value of its own. All fields are plain mutable properties that start as null.
 * toString prints the entry with every condition rendered through Condition.toString.
 */
package com.zeus.config.entity;

import java.util.List;

public class ConfigInfo {

    private String key;

    private String value;

    /**
     * May stay null, in which case toString prints conditions=null.
     */
    private List<Condition> conditions;

    public List<Condition> getConditions() {
        return conditions;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setConditions(List<Condition> conditions) {
        this.conditions = conditions;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", conditions=" + conditions +
                '}';
    }

    /**
     * Static nested, so instances can be created without an enclosing ConfigInfo.
     */
    public static class Condition {
        private String exp;
        private String value;

        public String getExp() {
            return exp;
        }

        public String getValue() {
            return value;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Condition{" +
                    "exp='" + exp + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
