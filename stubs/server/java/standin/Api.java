/*
 * Part of a stand-in for the app's backend (a test/dev replacement, not the real thing).
 * Base of the handler groups; each group registers the UrlUtil paths of its areas.
 */
package standin;

import com.google.gson.JsonObject;
import java.util.Map;

abstract class Api {
    /** Returns the envelope's Content, or throws ApiErr. Runs under the store lock. */
    interface Handler { JsonObject handle(Req r); }

    final StandInServer srv;
    final Store st;

    Api(StandInServer srv) { this.srv = srv; this.st = srv.store; }

    abstract void register(Map<String, Handler> m);

    static void register(Map<String, Handler> m, StandInServer s) {
        new AccountApi(s).register(m);
        new ContentApi(s).register(m);
        new SearchApi(s).register(m);
    }

    static JsonObject o(Object... kv) { return Store.o(kv); }
    static ApiErr fail(String msg) { return new ApiErr(StandInServer.FAIL, msg); }
    static ApiErr noData(String msg) { return new ApiErr(StandInServer.NO_DATA, msg); }
}
