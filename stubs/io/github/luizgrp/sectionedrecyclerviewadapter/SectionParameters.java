// Stand-in for SectionedRecyclerViewAdapter 3.x (luizgrp): io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.
// The layouts a Section inflates for its rows (and for its header, when one is given).
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {

    final int itemResourceId;
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemResourceId;
        private Integer headerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /**
         * Builds with no checks, and this builder takes no footer, loading, failed or empty
         * layouts, which the library's builder also accepts.
         */
        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
