/*
 * Stand-in for the spec-select dialog library io.github.wongxd.skulibray (not served by any
 * registry): what SpecSelectFragment shows. attrs are the spec rows (a key and its values, each
 * value with an id); combs are the buyable combinations, each naming in comb the ids of its values
 * ("3,103"), with its price texts, stock and picture.
 */
package io.github.wongxd.skulibray.specSelect.bean;

import java.util.List;

public class SpecBean {

    private List<AttrsBean> attrs;
    private List<CombsBean> combs;

    public List<AttrsBean> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AttrsBean> attrs) {
        this.attrs = attrs;
    }

    public List<CombsBean> getCombs() {
        return combs;
    }

    public void setCombs(List<CombsBean> combs) {
        this.combs = combs;
    }

    public static class AttrsBean {

        private String key;
        private List<ValueBean> value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        public static class ValueBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class CombsBean {

        private long id;
        private String price;
        private String salePrice;
        private int stock;
        private String specImg;
        private String comb;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getSpecImg() {
            return specImg;
        }

        public void setSpecImg(String specImg) {
            this.specImg = specImg;
        }

        /** The app sets these; the dialog reads neither, so nothing is kept. */
        public void setProductId(long productId) {
        }

        public void setProductName(String productName) {
        }

        public String getComb() {
            return comb;
        }

        public void setComb(String comb) {
            this.comb = comb;
        }
    }
}
