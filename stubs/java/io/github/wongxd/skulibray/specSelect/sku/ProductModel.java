/*
 * Stand-in for the spec-select dialog library io.github.wongxd.skulibray (not served by any
 * registry): the spec rows as the dialog works with them. SpecSelectFragment builds one
 * AttributesEntity per SpecBean row and hands the chosen AttributeMembersEntity of each row to
 * the submit listener.
 */
package io.github.wongxd.skulibray.specSelect.sku;

import java.util.List;

public class ProductModel {

    public static class AttributesEntity {

        private final String name;
        private final List<AttributeMembersEntity> attributeMembers;

        public AttributesEntity(String name, List<AttributeMembersEntity> attributeMembers) {
            this.name = name;
            this.attributeMembers = attributeMembers;
        }

        public String getName() {
            return name;
        }

        public List<AttributeMembersEntity> getAttributeMembers() {
            return attributeMembers;
        }

        public static class AttributeMembersEntity {

            private final int attributeMemberId;
            private final String name;

            public AttributeMembersEntity(int attributeMemberId, String name) {
                this.attributeMemberId = attributeMemberId;
                this.name = name;
            }

            public int getAttributeMemberId() {
                return attributeMemberId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
