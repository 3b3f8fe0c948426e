/*
 * One page of the works list, parsed from JSON: the works on that page and the pagination figures.
 * Work and Tag are Serializable, so a Work with its tags can travel in an Intent extra, as the
 * search test reads back with getSerializableExtra. The page holder and Pagination are not
 * Serializable.
 */
package com.gallabex.mruanjian.entity.wode.asmr;

import java.io.Serializable;
import java.util.List;

public class KikoeruListEntity {
    private List<Work> works;
    private Pagination pagination;

    public List<Work> getWorks() {
        return works;
    }

    public Pagination getPagination() {
        return pagination;
    }

    /**
     * From these figures the number of pages follows: totalCount 10 with pageSize 8 gives two
     * pages, the second holding 2 works.
     */
    public static class Pagination {
        private int pageSize;
        private int totalCount;

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    /**
     * name appears as the circle (社团) line in the info popup, and the tag names follow it there,
     * joined by spaces.
     */
    public static class Work implements Serializable {
        private int id;
        private String title;
        private String name;
        private List<Tag> tags;
        private String mainCoverUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public String getMainCoverUrl() {
            return mainCoverUrl;
        }
    }

    public static class Tag implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
