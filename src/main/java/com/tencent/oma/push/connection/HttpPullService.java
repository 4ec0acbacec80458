/*
 * Polls an HTTP endpoint on a fixed schedule for push messages and passes each one to the
 * listener. start installs one repeating task on a single-thread scheduler; each run holds a
 * network wake lock, POSTs an empty body through postRequest, turns a JSON reply into at most one
 * PushRequest and delivers it. Failed or throwing polls raise a counter, and after three in a row
 * the service stops itself and fires the close callback. stop shuts the scheduler down for good,
 * so a later start would be rejected by the executor.
 */
package com.tencent.oma.push.connection;

import com.tencent.oma.log.util.Log;
import com.tencent.oma.push.IMessage;
import com.tencent.oma.push.MessageListener;
import com.tencent.oma.push.WakeLock;
import com.tencent.oma.push.message.PushRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpPullService implements NetworkService {

  private final String url;
  /**
   * Period in milliseconds between poll starts.
   */
  private final int interval;
  private MessageListener listener;

  private int connectTimeout = 10000;
  private int readTimeout = 10000;

  private ScheduledExecutorService scheduler;

  /**
   * Makes start and stop each take effect only once.
   */
  private volatile boolean running = false;

  /**
   * Consecutive failures allowed; with 3, the third failed poll in a row ends the service.
   */
  private int maxFailures = 3;
  /**
   * Changed only inside the poll task, which always runs on the one scheduler thread.
   */
  private int failureCount = 0;
  private CloseCallback closeCallback;

  public HttpPullService(String url, int interval, MessageListener listener, CloseCallback closeCallback) {
    this.url = url;
    this.interval = interval;
    this.listener = listener;
    this.closeCallback = closeCallback;
    // A single thread means polls never overlap; a slow poll delays the next one instead of
    // running beside it.
    this.scheduler = new ScheduledThreadPoolExecutor(1);
  }

  public synchronized void start() {
    if (!running) {
      Runnable task = getPullTask();
      // The first poll runs after 1000 ms. Only IOException is caught inside the task, and with
      // scheduleAtFixedRate any other exception would cancel all later runs.
      scheduler.scheduleAtFixedRate(task, 1000, interval, TimeUnit.MILLISECONDS);
      running = true;
      Log.info("pull task installed");
    }
  }

  private Runnable getPullTask() {
    Runnable task = new Runnable() {
      public void run() {
        // Released in the finally block, so every path, including an IOException, gives the wake
        // lock back.
        WakeLock.acquireNetworkLock();
        try {
          Log.debug("Begin to pull message");
          Response response = postRequest(url, "");
          if (response.success) {
            Log.debug("Successful pull push message");
            PushRequest message = parseResponse(response.body);
            // A null message (non-zero code, no msg, bad JSON) still counts as a successful poll
            // and resets the counter.
            if (null != message) {
              List<IMessage> messages = new ArrayList<IMessage>();
              messages.add(message);
              listener.onMessagesReceived(messages);
              Log.debug("Successful deliver pull message");
            }
            if (failureCount > 0) {
              failureCount = 0;
            }
          } else {
            // A non-200 status counts as a failure; the body logged is the error-stream text or
            // "".
            handleFailure();
            Log.debug("pull message error,error message " + response.body);
          }
        } catch (IOException ex) {
          handleFailure();
          Log.error("Error when pull push message " + ex.toString(), ex);
        } finally {
          WakeLock.releaseNetworkLock();
        }
      }
    };
    return task;
  }

  /**
   * Example with maxFailures 3: counts 1 and 2 keep polling, count 3 meets the limit, so the
   * service stops and notifies. This runs on the scheduler thread, so shutdownNow is issued from
   * inside the running task.
   */
  private void handleFailure() {
    failureCount++;
    if (failureCount >= maxFailures) {
      stop();
      closeCallback.onClose();
    }
  }

  public synchronized void stop() {
    if (running) {
      running = false;
      this.scheduler.shutdownNow();
      Log.debug("pull service stop");
    }
  }

  /**
   * Returns success only for HTTP 200; a connect or read taking longer than the 10 s timeouts, or
   * any other I/O error, is thrown as IOException.
   */
  public Response postRequest(String _url, String parameters) throws IOException {
    Log.debug("http request url : " + _url);
    byte[] postData = parameters.getBytes(Charset.forName("UTF-8"));
    HttpURLConnection urlConnection = (HttpURLConnection) new URL(_url).openConnection();
    urlConnection.setDoOutput(true);
    urlConnection.setDoInput(true);
    urlConnection.setConnectTimeout(connectTimeout);
    urlConnection.setReadTimeout(readTimeout);
    urlConnection.setRequestMethod("POST");
    // The length is the UTF-8 byte count, not the character count.
    urlConnection.setRequestProperty("Content-Length", Integer.toString(postData.length));
    urlConnection.setUseCaches(false);

    DataOutputStream wr = null;
    try {
      wr = new DataOutputStream(urlConnection.getOutputStream());
      wr.write(postData);
      wr.flush();
      // Reading the status code after the body is written is what sends the request and waits for
      // the reply.
      Log.debug("http response code : " + urlConnection.getResponseCode());
      Response response = new Response();
      response.success = urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK;

      InputStream inputStream;
      if (response.success) {
        inputStream = urlConnection.getInputStream();
      } else {
        inputStream = urlConnection.getErrorStream();
      }
      // getErrorStream returns null when the server sent no error body, so the body is left empty.
      if (inputStream == null) {
        response.body = "";
        return response;
      }
      BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
      String line;
      StringBuilder builder = new StringBuilder();
      // readLine drops line terminators, so a multi-line reply is joined into one line without
      // newlines.
      while ((line = in.readLine()) != null) {
        builder.append(line);
      }
      in.close();
      response.body = builder.toString();
      return response;
    } finally {
      if (wr != null) {
        wr.close();
      }
      urlConnection.disconnect();

    }
  }

  /**
   * Expects a reply like {"code":0,"flag":1,"seq":7,"msg":"..."}. A missing code reads as -1 and
   * is treated as an error; missing flag or seq become -1 (flag as byte -1); a missing msg yields
   * null.
   */
  private PushRequest parseResponse(String response) {
    PushRequest ret = null;
    if (null != response) {
      Log.debug("received pull response : " + response);
      try {
        JSONObject jsonObj = new JSONObject(response);
        int code = jsonObj.optInt("code", -1);
        if (0 == code) {
          int flag = jsonObj.optInt("flag", -1);
          int seq = jsonObj.optInt("seq", -1);
          String msg = jsonObj.optString("msg", null);
          if (null != msg) {
            ret = new PushRequest((byte) flag, seq, msg);
          }
        } else {
          Log.warn("response with error code : " + code + " ,response json : " + response);
        }
      } catch (JSONException e) {
        Log.warn("parse response json error ");
      }
    }
    return ret;
  }

  /**
   * Status and text of one HTTP exchange, filled in by postRequest.
   */
  private static class Response {
    public boolean success = false;
    public String body = null;
  }

}
