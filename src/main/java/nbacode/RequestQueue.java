/*
 * Each added request gets the next sequence number and a state, then waits in a priority queue
 * that every worker thread takes from. A worker fetches the request, converts the body, and posts
 * the callback to the main looper. Cancellation is checked before the run, after the fetch, and on
 * the main thread just before the callback. Network, HTTP status and JSON failures all become a
 * SibError for onError.
 */
package nbacode;

import android.os.Handler;
import android.os.Looper;

import com.midavel.sib.network.Request;
import com.midavel.sib.network.Response;
import com.midavel.sib.network.SibError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the stats requests on coreSize worker threads, in the order Request.compareTo gives
 * (priority, then sequence). Each request is fetched over HTTP (its data, when set, is posted), the
 * body is handed to the request's converter, and the callback gets the result on the main thread.
 */
public final class RequestQueue {

    public final PriorityBlockingQueue<Request<?>> queue = new PriorityBlockingQueue<>();
    public final AtomicInteger sequence = new AtomicInteger();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Thread[] workers;
    public volatile boolean stopped;

    public RequestQueue(int coreSize) {
        // Starts at least one worker, even for a coreSize of 0 or less.
        workers = new Thread[Math.max(1, coreSize)];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new Thread(this::work, "sib-request-" + i);
            workers[i].setDaemon(true);
            workers[i].start();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void add(Request<?> request) {
        // The request is numbered and given its state before it is enqueued, because a waiting
        // worker may take it at once.
        request.setSequence(sequence.incrementAndGet());
        request.setQueue((PriorityBlockingQueue) queue);
        request.setState(0);
        queue.add(request);
    }

    public void stop() {
        // Sets the flag, then interrupts. A worker blocked in take returns at once; a worker busy
        // in run stops when it next checks the flag.
        stopped = true;
        for (Thread worker : workers) {
            worker.interrupt();
        }
    }

    private void work() {
        while (!stopped) {
            Request<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            // A request canceled while it was waiting is dropped with no fetch and no callback.
            if (!request.canceled) {
                run(request);
            }
        }
    }

    private <T> void run(final Request<T> request) {
        request.setState(1);
        Response<T> response = null;
        SibError error = null;
        try {
            Body body = fetch(request);
            // The converter gets the parsed body and the headers; a SibError it throws reaches
            // onError like a fetch failure.
            response = request.getConverter().parse(body.json, body.headers);
        } catch (SibError e) {
            error = e;
        } catch (MalformedURLException e) {
            error = new SibError(SibError.MALFORMED_URL, e);
        } catch (SocketTimeoutException e) {
            error = new SibError(SibError.TIME_OUT, e);
        } catch (UnknownHostException e) {
            error = new SibError(SibError.NO_CONNECTION, e);
        } catch (IOException e) {
            error = new SibError(SibError.IO, e);
        } catch (JSONException e) {
            error = new SibError(SibError.JSON, e);
        }
        request.setState(2);
        // A request canceled during the fetch has its result discarded, and nothing is posted.
        if (request.canceled) {
            return;
        }
        final Response<T> result = response;
        final SibError failure = error;
        mainHandler.post(() -> {
            // Checked again on the main thread, so a cancel made after the post is still honoured.
            if (request.canceled) {
                return;
            }
            if (failure != null) {
                request.getCallback().onError(failure);
            } else {
                request.getCallback().onSuccess(result);
            }
        });
    }

    /** A fetched answer: its JSON body and its headers. */
    private static final class Body {
        final JSONObject json;
        final Map<String, List<String>> headers;

        Body(JSONObject json, Map<String, List<String>> headers) {
            this.json = json;
            this.headers = headers;
        }
    }

    private Body fetch(Request<?> request) throws IOException, JSONException, SibError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // Allows 15 seconds to connect and 15 seconds between reads; going over either throws
            // SocketTimeoutException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            byte[] data = request.getData();
            // With data, the request becomes a POST with that body; without data, the connection's
            // default GET is used.
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
            }
            int code = connection.getResponseCode();
            // 401 and 403 are reported as AUTH, and other codes from 400 up as SERVER, both with
            // the status code; for these the body is never read.
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SibError(SibError.AUTH, code, SibError.DATA_RETRIEVAL_ERROR);
            }
            if (code >= 400) {
                throw new SibError(SibError.SERVER, code, SibError.DATA_RETRIEVAL_ERROR);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                // Buffers the whole body and decodes it as UTF-8; text that is not a JSON object
                // throws JSONException.
                return new Body(new JSONObject(body.toString("UTF-8")), connection.getHeaderFields());
            }
        } finally {
            connection.disconnect();
        }
    }
}
