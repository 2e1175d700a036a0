/*
 * Read-only favourite entry whose content sits in one of two nested classes, Camp or BranchInfo.
 * The bean has no type field of its own, so code that reads it must null-check getCamp and
 * getBranchInfo before use. Both nested classes are separate from CampBean and BranchBean, so
 * objects of those types can't be passed where these are expected.
 */
package com.eltator.moblie.bean;

/**
 * One favourite: a camp (type 1) or a branch (type 2).
 */
public class CollectionBean {
    private int id;
    private String createTime;
    private Camp camp;
    private BranchInfo branchInfo;

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Camp getCamp() {
        return camp;
    }

    public BranchInfo getBranchInfo() {
        return branchInfo;
    }

    /**
     * Camp side of a favourite; to get single picture URLs, firstFigureList has to be split on its
     * commas.
     */
    public static class Camp {
        private int id;
        private String name;
        private String createTime;
        private String address;
        /**
         * Picture URLs separated by commas.
         */
        private String firstFigureList;
        private String mobile;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAddress() {
            return address;
        }

        public String getFirstFigureList() {
            return firstFigureList;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Branch side of a favourite; its pictures come as the single string images2, not as
     * BranchBean's List of images.
     */
    public static class BranchInfo {
        private int id;
        private String name;
        private String address;
        private String mobile;
        private String images2;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImages2() {
            return images2;
        }
    }
}
