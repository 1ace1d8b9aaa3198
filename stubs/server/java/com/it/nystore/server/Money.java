package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Money: every change of a balance (余额, integralNum) or of promotion points (推广积分,
 * giftPointsBalance) goes through changeBalance / changePoints and leaves a bill; on top of that the
 * transfers between users, the withdrawal accounts (Alipay 0, WeChat 1, bank card 2), the
 * withdrawals (the money leaves the balance when applied for and comes back if the application is
 * refused) and the promotion rewards a referrer earns when his referral pays an order.
 */
class Money {

    private static final String REWARD = "推广奖励";

    private final ShopServer server;
    private final List<Bill> bills = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();
    private final List<Account> accounts = new ArrayList<>();
    private final List<Withdrawal> withdrawals = new ArrayList<>();

    private static class Bill {
        String billNo;
        Accounts.User user;
        boolean points;//true 推广积分, false 余额
        String type;
        int payment;//1 支出 2 收入
        BigDecimal amount;
        BigDecimal before;
        BigDecimal after;
        long time;
    }

    private static class Transfer {
        String billNo;
        Accounts.User from;
        Accounts.User to;
        BigDecimal amount;
        long time;
    }

    private static class Account {
        Accounts.User user;
        int type;//0 支付宝 1 微信 2 银行卡
        String openId;
        String nickName;
        String headImg;
        String bankName;
        String bankCardType;
    }

    static class Withdrawal {
        String applyNo;
        Accounts.User user;
        BigDecimal money;
        BigDecimal fees;
        int status;//0 待审核 1 通过 2 未通过
        int accountType;
        long time;
    }

    Money(ShopServer server) {
        this.server = server;
        server.user("getValidUnderUmbrellaUser", this::getValidUnderUmbrellaUser);
        server.user("userIntegralTransfer", this::userIntegralTransfer);
        server.user("getTransferList", this::getTransferList);
        server.user("boundWithDrawAccount", this::boundWithDrawAccount);
        server.user("findUserBindBankCard", this::findUserBindBankCard);
        server.user("relieveBindBankCard", this::relieveBindBankCard);
        server.user("withdrawApply", this::withdrawApply);
        server.user("withdrawApplyList", this::withdrawApplyList);
        server.user("getUserTotalIncomeBill", this::getUserTotalIncomeBill);
        server.user("getUserPointsBillList", this::getUserPointsBillList);
        server.user("getDividendsUserBillList", this::getDividendsUserBillList);
    }

    // ---------------------------------------------------------------- balances and bills

    /** Adds delta (negative to take) to the balance; the caller has checked that it suffices. */
    void changeBalance(Accounts.User user, BigDecimal delta, String type) {
        BigDecimal before = user.balance;
        user.balance = before.add(delta);
        bill(user, false, type, delta, before, user.balance);
    }

    void changePoints(Accounts.User user, BigDecimal delta, String type) {
        BigDecimal before = user.points;
        user.points = before.add(delta);
        bill(user, true, type, delta, before, user.points);
    }

    private void bill(Accounts.User user, boolean points, String type, BigDecimal delta, BigDecimal before, BigDecimal after) {
        if (delta.signum() == 0) {
            return;
        }
        Bill bill = new Bill();
        bill.billNo = Fields.serial("B");
        bill.user = user;
        bill.points = points;
        bill.type = type;
        bill.payment = delta.signum() < 0 ? 1 : 2;
        bill.amount = delta.abs();
        bill.before = before;
        bill.after = after;
        bill.time = System.currentTimeMillis();
        bills.add(bill);
    }

    /** The buyer's referrer earns the reward rate of a paid order as promotion points. */
    void reward(Accounts.User buyer, BigDecimal orderMoney) {
        Accounts.User referrer = buyer.referrer;
        if (referrer == null) {
            return;
        }
        BigDecimal amount = orderMoney.multiply(new BigDecimal(server.data.rewardRate)).setScale(2, RoundingMode.HALF_UP);
        if (amount.signum() <= 0) {
            return;
        }
        changePoints(referrer, amount, REWARD);
        server.messages.send(referrer, "1", "推广奖励", "您推荐的用户" + buyer.userName + "完成订单，获得推广积分" + Fields.money(amount));
    }

    /** The rewards of a user on the days starting with dayPrefix ("" = all, "yyyy-MM", "yyyy-MM-dd"). */
    BigDecimal rewards(Accounts.User user, String dayPrefix) {
        return sum(rewards(user), 2, dayPrefix);
    }

    /** A user's promotion rewards, newest first: his points bills of that type. */
    private List<Bill> rewards(Accounts.User user) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : bills(user, true)) {
            if (bill.type.equals(REWARD)) {
                list.add(bill);
            }
        }
        return list;
    }

    /** A user's withdrawal applications still waiting for the back office. */
    List<Withdrawal> pendingWithdrawals(Accounts.User user) {
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.user == user && withdrawal.status == 0) {
                list.add(withdrawal);
            }
        }
        return list;
    }

    private List<Bill> bills(Accounts.User user, boolean points) {
        List<Bill> list = new ArrayList<>();
        for (Bill bill : bills) {
            if (bill.user == user && bill.points == points) {
                list.add(bill);
            }
        }
        Collections.reverse(list);
        return list;
    }

    private static BigDecimal sum(List<Bill> bills, int payment, String monthPrefix) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Bill bill : bills) {
            if (bill.payment == payment && Fields.time(bill.time).startsWith(monthPrefix)) {
                sum = sum.add(bill.amount);
            }
        }
        return sum;
    }

    private Reply getUserTotalIncomeBill(Call call) {
        List<Bill> all = bills(call.user, false);
        String month = call.has("searchDate") ? call.text("searchDate") : Fields.month(System.currentTimeMillis());
        String payment = call.text("payment");
        List<Fields> records = new ArrayList<>();
        for (Bill bill : all) {
            if (Fields.time(bill.time).startsWith(month) && (payment.isEmpty() || payment.equals(String.valueOf(bill.payment)))) {
                records.add(new Fields()
                        .with("uid", Integer.parseInt(bill.user.id))
                        .with("billNo", bill.billNo)
                        .with("createdTime", Fields.time(bill.time))
                        .with("payment", bill.payment)
                        .with("type", bill.type)
                        .with("consumeIntegral", Fields.money(bill.amount))
                        .with("consumeBeforeBalance", Fields.money(bill.before))
                        .with("consumeAfterBalance", Fields.money(bill.after))
                        .with("status", "1"));
            }
        }
        return Reply.ok(new Fields()
                .with("totalIncome", Fields.money(sum(all, 2, "")))
                .with("totalPayIntegral", Fields.money(sum(all, 1, "")))
                .with("monthIncome", Fields.money(sum(all, 2, month)))
                .with("monthPay", Fields.money(sum(all, 1, month)))
                .with("incomeSum", Fields.money(sum(all, 2, month)))
                .with("paySum", Fields.money(sum(all, 1, month)))
                .with("scoreRecordList", records));
    }

    private Reply getUserPointsBillList(Call call) {
        List<Bill> all = bills(call.user, true);
        List<Fields> rows = new ArrayList<>();
        for (Bill bill : call.page(all)) {
            rows.add(new Fields()
                    .with("payment", bill.payment)
                    .with("type", bill.type)
                    .with("createdTime", Fields.time(bill.time))
                    .with("consumeIntegral", Fields.money(bill.amount)));
        }
        return Reply.ok(new Fields()
                .with("totalCome", Fields.money(sum(all, 2, "")))
                .with("totalOut", Fields.money(sum(all, 1, "")))
                .with("totalCount", all.size())
                .with("userPointsBillList", rows));
    }

    /** The promotion rewards (type 24) of the month asked for. */
    private Reply getDividendsUserBillList(Call call) {
        String month = call.has("searchDate") ? call.text("searchDate") : Fields.month(System.currentTimeMillis());
        List<Fields> rows = new ArrayList<>();
        for (Bill reward : rewards(call.user)) {
            if (Fields.time(reward.time).startsWith(month)) {
                rows.add(new Fields()
                        .with("createdTime", Fields.time(reward.time))
                        .with("dividendsAmount", Fields.money(reward.amount))
                        .with("dividendsType", 24));
            }
        }
        String monthSum = Fields.money(rewards(call.user, month));
        return Reply.ok(new Fields()
                .with("totalDividends", monthSum)
                .with("incomeSum", monthSum)
                .with("paySum", "0.00")
                .with("totalIntegral", Fields.money(rewards(call.user, "")))
                .with("resultList", rows));
    }

    // ---------------------------------------------------------------- transfers

    private Reply getValidUnderUmbrellaUser(Call call) {
        Accounts.User receiver = server.accounts.byName(call.text("userName"));
        if (receiver == null) {
            return Reply.refuse("用户不存在");
        }
        if (receiver == call.user) {
            return Reply.refuse("不能转账给自己");
        }
        return Reply.ok(new Fields()
                .with("id", receiver.id)
                .with("userName", receiver.userName)
                .with("avatar", receiver.avatar));
    }

    private Reply userIntegralTransfer(Call call) {
        Accounts.User user = call.user;
        Accounts.User receiver = server.accounts.byName(call.text("userName"));
        BigDecimal amount = call.amount("transferIntegral");
        if (receiver == null) {
            return Reply.refuse("收款用户不存在");
        }
        if (receiver == user) {
            return Reply.refuse("不能转账给自己");
        }
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
            return Reply.refuse("转账金额不正确");
        }
        if (amount.compareTo(user.balance) > 0) {
            return Reply.refuse("余额不足");
        }
        Reply passwordRefusal = server.accounts.payPasswordRefusal(user, call.text("payPwd"));
        if (passwordRefusal != null) {
            return passwordRefusal;
        }
        String refusal = server.accounts.checkCode(call.text("msgId"), call.text("validCode"), user.mobile);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        changeBalance(user, amount.negate(), "转账给" + receiver.userName);
        changeBalance(receiver, amount, "收到" + user.userName + "的转账");
        Transfer transfer = new Transfer();
        transfer.billNo = Fields.serial("T");
        transfer.from = user;
        transfer.to = receiver;
        transfer.amount = amount;
        transfer.time = System.currentTimeMillis();
        transfers.add(transfer);
        server.messages.send(user, "3", "转账成功", "您已向" + receiver.userName + "转账" + Fields.money(amount) + "元");
        server.messages.send(receiver, "3", "收到转账", user.userName + "向您转账" + Fields.money(amount) + "元");
        server.log("转账 " + user.userName + " -> " + receiver.userName + " " + Fields.money(amount));
        return Reply.ok("转账成功", new Fields().with("bill_no", transfer.billNo).with("transferIntegral", Fields.money(amount)));
    }

    private Reply getTransferList(Call call) {
        List<Fields> rows = new ArrayList<>();
        for (int i = transfers.size() - 1; i >= 0; i--) {
            Transfer transfer = transfers.get(i);
            if (transfer.from == call.user || transfer.to == call.user) {
                rows.add(new Fields()
                        .with("bill_no", transfer.billNo)
                        .with("createdTime", Fields.time(transfer.time))
                        .with("consumeIntegral", transfer.amount)
                        .with("toUserName", transfer.to.userName)
                        .with("toUser", transfer.to.id)
                        .with("fromUser", transfer.from.id)
                        .with("uid", Integer.parseInt(call.user.id)));
            }
        }
        return Reply.ok(rows);
    }

    // ---------------------------------------------------------------- withdrawal accounts

    private Reply boundWithDrawAccount(Call call) {
        JsonArray infos = call.array("accountInfos");
        if (infos.size() == 0) {
            return Reply.refuse("请填写账号");
        }
        List<Account> added = new ArrayList<>();
        for (int i = 0; i < infos.size(); i++) {
            JsonObject info = infos.get(i).getAsJsonObject();
            Account account = new Account();
            account.user = call.user;
            account.openId = Call.text(info, "open_id");
            account.nickName = Call.text(info, "nickName");
            account.headImg = Call.text(info, "headImg");
            account.bankName = Call.text(info, "bank_name");
            account.bankCardType = Call.text(info, "bank_card_type");
            try {
                account.type = Integer.parseInt(Call.text(info, "accountType"));
            } catch (NumberFormatException e) {
                account.type = -1;
            }
            if (account.type < 0 || account.type > 2) {
                return Reply.refuse("账号类型不正确");
            }
            if (account.openId.isEmpty()) {
                return Reply.refuse("账号不能为空");
            }
            if (find(call.user, account.openId) != null) {
                return Reply.refuse("该账号已绑定");
            }
            if (account.type == 2 && count(call.user, 2) + 1 > 5) {
                return Reply.refuse("最多绑定5张银行卡");
            }
            added.add(account);
        }
        accounts.addAll(added);
        return Reply.ok("绑定成功", null);
    }

    private Account find(Accounts.User user, String openId) {
        for (Account account : accounts) {
            if (account.user == user && account.openId.equals(openId)) {
                return account;
            }
        }
        return null;
    }

    private int count(Accounts.User user, int type) {
        int count = 0;
        for (Account account : accounts) {
            if (account.user == user && account.type == type) {
                count++;
            }
        }
        return count;
    }

    private Reply findUserBindBankCard(Call call) {
        List<Fields> rows = new ArrayList<>();
        for (Account account : accounts) {
            if (account.user == call.user) {
                rows.add(new Fields()
                        .with("account_type", account.type)
                        .with("open_id", account.openId)
                        .with("nickName", account.nickName)
                        .with("headImg", account.headImg)
                        .with("bank_name", account.bankName)
                        .with("bank_card_type", account.bankCardType));
            }
        }
        return Reply.ok(new Fields()
                .with("alipayAccount", count(call.user, 0))
                .with("wxAccount", count(call.user, 1))
                .with("accountList", rows));
    }

    private Reply relieveBindBankCard(Call call) {
        Account account = find(call.user, call.text("bankCard"));
        if (account == null) {
            return Reply.refuse("该账号未绑定");
        }
        accounts.remove(account);
        return Reply.ok("解绑成功", null);
    }

    // ---------------------------------------------------------------- withdrawals

    /**
     * A withdrawal of money to one of the user's bound accounts: the money (fees included) leaves
     * the balance now and the application waits for the back office (status 0).
     */
    private Reply withdrawApply(Call call) {
        Accounts.User user = call.user;
        BigDecimal amount = call.amount("money");
        Account account = find(user, call.text("open_id"));
        if (!pendingWithdrawals(user).isEmpty()) {
            return Reply.refuse("您有提现申请正在审核中");
        }
        if (account == null || !call.text("accountType").equals(String.valueOf(account.type))) {
            return Reply.refuse("请选择已绑定的提现账号");
        }
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2) {
            return Reply.refuse("提现金额不正确");
        }
        if (amount.compareTo(new BigDecimal(server.data.withdrawMin)) < 0) {
            return Reply.refuse("最低提现" + server.data.withdrawMin + "元");
        }
        if (amount.compareTo(user.balance) > 0) {
            return Reply.refuse("余额不足");
        }
        Reply passwordRefusal = server.accounts.payPasswordRefusal(user, call.text("payPwd"));
        if (passwordRefusal != null) {
            return passwordRefusal;
        }
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.applyNo = Fields.serial("W");
        withdrawal.user = user;
        withdrawal.money = amount.setScale(2, RoundingMode.HALF_UP);
        withdrawal.fees = amount.multiply(new BigDecimal(server.data.withdrawFeeRate)).setScale(2, RoundingMode.HALF_UP);
        withdrawal.accountType = account.type;
        withdrawal.time = System.currentTimeMillis();
        withdrawals.add(withdrawal);
        changeBalance(user, amount.negate(), "提现");
        server.messages.send(user, "3", "提现申请", "您的提现申请" + withdrawal.applyNo + "已提交，金额" + Fields.money(amount) + "元，请等待审核");
        server.log("提现申请 " + user.userName + " " + withdrawal.applyNo + " " + Fields.money(amount));
        return Reply.ok("提现申请已提交", null);
    }

    private Reply withdrawApplyList(Call call) {
        boolean done = call.text("type").equals("1");
        List<Withdrawal> mine = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal withdrawal = withdrawals.get(i);
            if (withdrawal.user == call.user && (withdrawal.status != 0) == done) {
                mine.add(withdrawal);
            }
        }
        List<Fields> rows = new ArrayList<>();
        for (Withdrawal withdrawal : call.page(mine)) {
            rows.add(new Fields()
                    .with("applyNo", withdrawal.applyNo)
                    .with("createdTime", Fields.time(withdrawal.time))
                    .with("money", withdrawal.money)
                    .with("fees", withdrawal.fees)
                    .with("actualMoney", withdrawal.money.subtract(withdrawal.fees))
                    .with("dataSrc", String.valueOf(withdrawal.accountType))
                    .with("withdrawalsStatus", withdrawal.status));
        }
        return Reply.ok(new Fields()
                .with("totalPage", call.totalPage(mine))
                .with("applyList", rows));
    }

    /** The back office's decision on a withdrawal: paid out, or refused and the money given back. */
    boolean settleWithdrawal(String applyNo, boolean approve) {
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.applyNo.equals(applyNo) && withdrawal.status == 0) {
                withdrawal.status = approve ? 1 : 2;
                if (approve) {
                    server.messages.send(withdrawal.user, "3", "提现成功", "您的提现申请" + applyNo + "已通过，"
                            + Fields.money(withdrawal.money.subtract(withdrawal.fees)) + "元已转入您的账户");
                } else {
                    changeBalance(withdrawal.user, withdrawal.money, "提现退回");
                    server.messages.send(withdrawal.user, "3", "提现未通过", "您的提现申请" + applyNo + "未通过，"
                            + Fields.money(withdrawal.money) + "元已退回余额");
                }
                return true;
            }
        }
        return false;
    }
}
