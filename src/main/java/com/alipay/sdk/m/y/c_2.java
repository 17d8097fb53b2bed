/*
 * Keeps one shared client whose two service proxies both come from a_4, built with the same aa
 * instance that was given the gateway string. A data report runs reportData on a new thread that
 * stores its outcome in the static field e. Meanwhile the caller polls e every 50 ms and returns
 * whatever it holds once it fills or the wait runs out. A log message is sent on the calling
 * thread, and its reply is parsed as JSON for a success flag. The factory builds the instance only
 * once, so the Context and gateway of the first call stay in use.
 */
package com.alipay.sdk.m.y;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 implements com.alipay.sdk.m.d0.a {
   public static c_2 d = null;
   /**
    * Last report outcome, shared between the worker thread that writes it and the polling caller;
    * null means nothing has arrived yet.
    */
   public static DataReportResult e = null;
   public w a_4 = null;
   public BugTrackMessageService b = null;
   public DataReportService c = null;

   public c_2(Context context, String gateway) {
      aa rpcParams = new aa();
      rpcParams.a(gateway);
      h rpcFactory = new h(context);
      this.a_4 = rpcFactory;
      this.b = rpcFactory.a(BugTrackMessageService.class, rpcParams);
      this.c = this.a_4.a(DataReportService.class, rpcParams);
   }

   public static DataReportService a(c_2 client) {
      return client.c;
   }

   public static synchronized c_2 a(Context context, String gateway) {
      if (d == null) {
         d = new c_2(context, gateway);
      }

      return d;
   }

   public static DataReportResult a() {
      return e;
   }

   public static DataReportResult a(DataReportResult result) {
      e = result;
      return result;
   }

   @Override
   public DataReportResult a(DataReportRequest request) {
      if (request == null) {
         return null;
      } else {
         if (this.c != null) {
            // Cleared before the worker starts so the wait below ends only on this request's
            // outcome, not an earlier one; on any throwable the worker stores a result with
            // success false and a message built from the throwable.
            e = null;
            (new Thread(() -> { try { a(a(this).reportData(request)); } catch (Throwable t) { a(new DataReportResult()).success = false; a().resultCode = "static data rpc upload error, " + com.alipay.sdk.m.z.a.a(t); } })).start();
            // The loop sleeps while the count is 300000, 299950 and so on down to 0, which is 6001
            // sleeps or about 300 s; if nothing has arrived by then, null is returned.
            int remainingMs = 300000;

            // wait for the worker thread to publish a result
            while(e == null && remainingMs >= 0) {
               try { Thread.sleep(50L); } catch (InterruptedException ex) { throw new RuntimeException(ex); }
               remainingMs -= 50;
            }
         }

         // When c is null, no request is made and the previous outcome, possibly null, is
         // returned.
         return e;
      }
   }

   @Override
   public boolean logCollect(String message) {
      boolean empty = com.alipay.sdk.m.z.a.a(message);
      boolean success = false;
      if (empty) {
         return false;
      } else {
         BugTrackMessageService service = this.b;
         if (service != null) {
            String response = null;

            try {
               // Any throwable from the call is dropped, which leaves response null and the method
               // returning false.
               response = service.logCollect(com.alipay.sdk.m.z.a.f(message));
            } catch (Throwable ignored) {
            }

            if (!com.alipay.sdk.m.z.a.a(response)) {
               try { success = (Boolean)(new JSONObject(response)).get("success"); } catch (JSONException ex) { throw new RuntimeException(ex); }
            }
         }

         return success;
      }
   }
}
