/*
 * Checks how GoodsDetailsActivity turns goods 101's spec values into the spec dialog. Before the
 * class runs, a copy of the seeded catalogue is written with three more values of goods 101's
 * first spec, and the nystore.catalog property is pointed at it. The test then opens the goods,
 * expects five specs and one attribute row, and picks the last value added.
 */
package com.it.nystore.ui.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.it.nystore.R;
import com.it.nystore.jobs.ShoppingTest;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** How GoodsDetailsActivity turns a goods' spec list into the spec dialog's rows. */
public class GoodsSpecRulesTest extends ShoppingTest {

    /** The seeded catalogue with goods 101 sold in five weights of one spec. */
    @BeforeClass
    public static void fiveSpecCatalogue() throws Exception {
        // The seeded catalogue is read from stubs/server/catalog.json as UTF-8 text.
        JsonObject catalog = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/catalog.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        for (com.google.gson.JsonElement goods : catalog.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsInt() == 101) {
                JsonArray specs = goods.getAsJsonObject().getAsJsonArray("specs");
                // Ids 1013, 1014 and 1015 get the values 7.5kg装, 10.0kg装 and 12.5kg装 (i × 2.5,
                // printed as a Java double).
                for (int i = 3; i <= 5; i++) {
                    // Each one is a deep copy of the first spec, so it shares that spec's name and
                    // forms no new attribute.
                    JsonObject spec = specs.get(0).getAsJsonObject().deepCopy();
                    spec.addProperty("id", 1010 + i);
                    spec.addProperty("specificationValue", (i * 2.5) + "kg装");
                    // A value of 0 keeps these copies from competing with the existing default.
                    spec.addProperty("isDefault", 0);
                    specs.add(spec);
                }
            }
        }
        // The edited catalogue goes to a temp file that is deleted when the JVM exits.
        File file = File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), new Gson().toJson(catalog).getBytes(StandardCharsets.UTF_8));
        System.setProperty("nystore.catalog", file.getPath());
    }

    @AfterClass
    public static void seededCatalogue() {
        // Clearing the property lets later test classes use the seeded catalogue again.
        System.clearProperty("nystore.catalog");
    }

    @Test
    public void fiveValuesOfOneSpecMakeOneRow() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class);
        // The goods id is passed as a String under "goodsid".
        intent.putExtra("goodsid", "101");
        GoodsDetailsActivity detail = launch(GoodsDetailsActivity.class, intent);
        // Waits for the title and for the count of five values, so the dialog opens on complete
        // data.
        waitUntil("the goods and its specs", () -> text(detail, R.id.tv_goods_title).length() > 0
                && text(detail, R.id.tv_show_spec_num).equals("共有5个规格可选择"));
        click(detail, R.id.ll_current_goods);
        View dialog = specDialog(detail);
        assertNotNull(find(dialog, "规格"));
        // Tapping the last value added shows it as the selection.
        tap(dialog, "12.5kg装");
        assertEquals("已选：12.5kg装", ((TextView) dialog.findViewById(R.id.sku_tv_selected)).getText().toString());
        // Each attribute takes two children of the container, so halving the count gives the
        // single row.
        assertEquals(1, ((android.view.ViewGroup) dialog.findViewById(R.id.sku_ll_attrs)).getChildCount() / 2);
    }
}
