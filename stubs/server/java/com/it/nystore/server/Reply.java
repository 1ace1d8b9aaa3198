package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

/**
 * An answer as api.BaseReponse reads it: {code, msg, data}. "200" is success; the other codes the
 * app looks at are "106" (not logged in, findUserInfo), "145" (goods off shelf), "3201" (upgraded)
 * and "4101" (wrong pay password); every other refusal is "400" with the reason in msg.
 */
class Reply {

    static final String OK = "200";
    static final String REFUSED = "400";

    final String code;
    final String msg;
    final Object data;

    private Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(Object data) {
        return new Reply(OK, "操作成功", data);
    }

    static Reply ok(String msg, Object data) {
        return new Reply(OK, msg, data);
    }

    static Reply refuse(String msg) {
        return new Reply(REFUSED, msg, null);
    }

    static Reply code(String code, String msg) {
        return new Reply(code, msg, null);
    }
}
