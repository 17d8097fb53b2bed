package com.app.duolabox.bean.sku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SKU data of one goods item for the spec dialogs: the attribute groups with their members, and
 * the SKUs keyed by their member values joined with ";" in attribute id order. Both collections
 * exist from construction and are filled by the caller.
 */
public class ProductModel {

    /**
     * Groups in the order the caller adds them. Both lists start empty, so a goods item with no
     * specs gives empty collections rather than null.
     */
    private List<AttributesEntity> attributes = new ArrayList<>();
    /**
     * Key example: with groups 颜色 (id 1) and 尺码 (id 2), a 红色, XL SKU is stored under "红色;XL".
     * Lookups must build keys in the same id order, or they miss.
     */
    private Map<String, BaseSkuModel> productStocks = new HashMap<>();

    public List<AttributesEntity> getAttributes() {
        return attributes;
    }

    public Map<String, BaseSkuModel> getProductStocks() {
        return productStocks;
    }

    /**
     * One attribute group, such as colour or size.
     */
    public static class AttributesEntity {

        private int id;
        private String name;
        /**
         * Starts empty and is filled by the caller. The getter hands out the list itself, so
         * adding to it changes this group.
         */
        private List<AttributeMembersEntity> attributeMembers = new ArrayList<>();

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * One selectable value of a group. Members are compared by identity, so two members with
         * the same value in different groups stay apart.
         */
        public static class AttributeMembersEntity {

            /**
             * The id of the group this member belongs to.
             */
            private int groupId;
            /**
             * The group's name, such as 颜色.
             */
            private String name;
            /**
             * The member's value, such as 红色.
             */
            private String value;
            /**
             * 0 selectable, 1 selected, 2 disabled (no stock).
             */
            private int status;

            /**
             * status starts at 0, selectable, until the selection logic sets it.
             */
            public AttributeMembersEntity(int groupId, String name, String value) {
                this.groupId = groupId;
                this.name = name;
                this.value = value;
            }

            public int getGroupId() {
                return groupId;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public String getValue() {
                return value;
            }

            /**
             * Expected to be 0, 1 or 2. Nothing here checks the value.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Used by the selection logs.
             */
            @Override
            public String toString() {
                return "AttributeMembersEntity{" +
                        "groupId=" + groupId +
                        ", name='" + name + '\'' +
                        ", value='" + value + '\'' +
                        ", status=" + status +
                        '}';
            }
        }
    }
}
