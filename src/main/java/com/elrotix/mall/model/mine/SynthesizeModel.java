/*
 * Holds four float star ratings, one overall and three for description, logistics and product, as
 * a plain mutable bean with one getter and one setter per field.
 */
package com.elrotix.mall.model.mine;

public class SynthesizeModel {

        /**
         * Floats default to 0.0f until set, and the setters accept any value, so no star range is
         * enforced here.
         */
        private float ComprehensiveStar;
        private float DescribeStar;
        private float LogisticsStar;
        private float ProductStar;

        public float getComprehensiveStar() {
            return ComprehensiveStar;
        }

        public float getDescribeStar() {
            return DescribeStar;
        }

        public float getLogisticsStar() {
            return LogisticsStar;
        }

        public float getProductStar() {
            return ProductStar;
        }

        public void setComprehensiveStar(float ComprehensiveStar) {
            this.ComprehensiveStar = ComprehensiveStar;
        }

        public void setDescribeStar(float DescribeStar) {
            this.DescribeStar = DescribeStar;
        }

        public void setLogisticsStar(float LogisticsStar) {
            this.LogisticsStar = LogisticsStar;
        }

        public void setProductStar(float ProductStar) {
            this.ProductStar = ProductStar;
        }
}
