/*
 * Checks what an agent sees: alice is set up with dave referred under her, and her mine tab then
 * lists dave's name and phone among her subordinates. Her to-do list shows the seeded goods, and
 * tapping the first row opens the goods details for id 101. Each list loads asynchronously, so the
 * test waits until the expected text appears before asserting.
 */
package com.it.nystore.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.it.nystore.R;
import com.it.nystore.ui.HomeActivity;
import com.it.nystore.ui.goodsdetail.GoodsDetailsActivity;
import com.it.nystore.ui.user.SubordinateAgentActivity;
import com.it.nystore.ui.user.TodoeventsActivity;
import org.junit.Test;

/** Agents: an agent lists the users under him and his to-do goods (UserFragmentRulesTest: one who is no agent is refused). */
public class AgentJobTest extends MoneyJobs {

    @Test
    public void subordinatesAndToDo() throws Exception {
        readyUser("alice", ALICE);
        referred("dave", "13800000014", ALICE);
        HomeActivity home = mineTab("alice");

        SubordinateAgentActivity agents = open(home, R.id.lin_subordinate_agent, SubordinateAgentActivity.class);
        View list = agents.findViewById(R.id.loadrecylerview);
        waitUntil("the users under alice", () -> shows(list, "用户名: dave"));
        assertTrue(shows(list, "手机号: 13800000014"));

        TodoeventsActivity todo = open(home, R.id.lin_my_to_do, TodoeventsActivity.class);
        View goods = todo.findViewById(R.id.loadrecylerview);
        waitUntil("the to-do goods", () -> shows(goods, "赣南脐橙"));
        // getChildAt(0) is the first row laid out, which here is the oranges shown just above.
        click(((androidx.recyclerview.widget.RecyclerView) goods).getChildAt(0).findViewById(R.id.lin_ck));
        GoodsDetailsActivity details = open(todo, GoodsDetailsActivity.class);
        assertEquals("101", details.getIntent().getStringExtra("goodsid"));
    }
}
