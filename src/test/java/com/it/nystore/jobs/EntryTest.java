package com.it.nystore.jobs;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.it.nystore.AppTest;
import com.it.nystore.server.ShopServer;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Base of the entry and browsing tests: what they read off the screens, and the setup they share. */
public abstract class EntryTest extends AppTest {

    protected static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
        idle();
    }

    protected static void waitForToast(String expected) {
        waitUntil("the toast " + expected, () -> expected.equals(toast()));
    }

    /** The fragment of that type the screen holds (a page of its pager). */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts (view id) of the shown rows of a list, in order, as its adapter draws them. */
    protected static List<String> texts(RecyclerView list, int id) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = holder.itemView.findViewById(id);
            if (text != null && holder.itemView.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The laid-out row at a position of a list, for a tap. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not laid out");
        }
        return holder.itemView;
    }

    /** The seeded goods on sale, in the server's order. */
    protected static final List<String> SEEDED = Arrays.asList("赣南脐橙", "阳光玫瑰葡萄", "五常有机大米",
            "无线蓝牙耳机", "智能运动手环", "不锈钢保温杯", "原木抽纸", "快充移动电源");

    /** These names, then those of the first goods that serveMoreGoods adds. */
    protected static List<String> names(List<String> first, int extras) {
        List<String> names = new ArrayList<>(first);
        for (int i = 1; i <= extras; i++) {
            names.add(String.format("鲜果 %02d", i));
        }
        return names;
    }

    /**
     * Serves, from a new server, the seeded catalogue with 40 more goods in category 1 after the
     * seeded ones (ids 301-340, named as names() tells).
     */
    protected void serveMoreGoods() throws IOException {
        JsonObject data = catalogue();
        JsonArray goods = data.getAsJsonArray("goods");
        List<String> extras = names(new ArrayList<>(), 40);
        for (int i = 1; i <= 40; i++) {
            JsonObject copy = goods.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 300 + i);
            copy.addProperty("goodsName", extras.get(i - 1));
            copy.addProperty("sortorder", 1000 + i);
            int spec = 0;
            for (JsonElement each : copy.getAsJsonArray("specs")) {
                each.getAsJsonObject().addProperty("id", (300 + i) * 10 + ++spec);
            }
            goods.add(copy);
        }
        serve(data);
    }

    /** The seeded catalogue (stubs/server/catalog.json), to change and serve(). */
    protected static JsonObject catalogue() throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/catalog.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Serves this catalogue from a new server. */
    protected void serve(JsonObject data) throws IOException {
        Path file = Files.createTempFile("catalog", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("nystore.catalog", file.toString());
        try {
            server = ShopServer.start(0);
        } finally {
            System.clearProperty("nystore.catalog");
        }
        System.setProperty("nystore.base_url", server.baseUrl());
    }
}
