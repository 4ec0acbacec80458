/*
 * Wraps a stats web service behind one method per endpoint. Each getter checks its arguments,
 * builds a URL with URLQueryBuilder, wraps it in a Request whose anonymous ResponseParser turns
 * the JSON reply into a model, hands it to submit, and returns the same Request. Every getter
 * branches on SibManager.isStaticData(): in static mode the ".json" extension is stripped and some
 * arguments become path suffixes, otherwise the ".json" path is kept and arguments become query
 * parameters. All requests go through one shared RequestQueue, and most read the mutable
 * networkLocale at build time, so a locale switch affects only requests built afterwards. Each
 * parser rejects a reply whose "error" object reports an error or whose "payload" object is
 * absent.
 */
package com.midavel.sib.network;

import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.midavel.sib.SibManager;
import com.midavel.sib.models.DivisionStandingResponse;
import com.midavel.sib.models.FormServiceModel;
import com.midavel.sib.models.GameDayStatus;
import com.midavel.sib.models.GamePlayByPlayServiceModel;
import com.midavel.sib.models.GamePreviewServiceModel;
import com.midavel.sib.models.GameSnapshotLiveServiceModel;
import com.midavel.sib.models.GameSnapshotServiceModel;
import com.midavel.sib.models.LeagueDailyLeaderServiceModel;
import com.midavel.sib.models.LeagueStandingResponse;
import com.midavel.sib.models.LeagueTeamsResponse;
import com.midavel.sib.models.MiniScoreBoard;
import com.midavel.sib.models.MiniScoreBoardLive;
import com.midavel.sib.models.PlayerList;
import com.midavel.sib.models.PlayerStats;
import com.midavel.sib.models.PlayerStatsExtensiveServiceModel;
import com.midavel.sib.models.PlayoffBracketModel;
import com.midavel.sib.models.PlayoffSeriesLiveGameModel;
import com.midavel.sib.models.PlayoffSeriesServiceModel;
import com.midavel.sib.models.SeasonScheduleDailyServiceModel;
import com.midavel.sib.models.SeasonScheduleServiceModel;
import com.midavel.sib.models.SelectedFormField;
import com.midavel.sib.models.TeamLeaderServiceModel;
import com.midavel.sib.models.TeamPlayerStats;
import com.midavel.sib.models.TeamRosterServiceModel;
import com.midavel.sib.models.TeamSchedule;
import com.midavel.sib.models.TeamStanding;
import com.midavel.sib.models.TeamStats;
import com.midavel.sib.models.TeamStatsServiceModel;
import com.midavel.sib.utility.DateUtility;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nbacode.RequestQueue;
import nbacode.ServiceError;
import nbacode.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared request queue and the locale handed to URL builders; both fields are public, so
 * callers can replace them directly as well as through switchNetworkLocale. Instances come from
 * the nested Builder or the public constructor, and the native library is loaded when the class is
 * first initialized.
 */
public final class StatsInABox {
    /**
     * Worker queue created once in the constructor with coreSize workers; every getter reaches it
     * only through submit, and quit stops it.
     */
    public RequestQueue requestQueue;
    /**
     * Locale string such as "en" or "zh_CN" passed to each URLQueryBuilder.Builder. It is read at
     * the moment a getter builds its URL, so changing it leaves already built requests with their
     * old URL.
     */
    public String networkLocale;

    /**
     * Creates the queue, stores the locale, then installs the platform HTTP response cache in a
     * "sib_http" folder under cache.cacheDirectory(), limited to cache.cacheSize() bytes. A null
     * cache throws NullPointerException inside the try, which the IOException handler does not
     * catch, so construction fails.
     */
    public StatsInABox(int coreSize, Cache cache, String locale) {
        requestQueue = new RequestQueue(coreSize);
        this.networkLocale = locale;
        try {
            // HttpResponseCache.install sets the new cache as the system default response cache
            // for the process, so each new StatsInABox installs it again with the current cache
            // settings.
            HttpResponseCache.install(new File(cache.cacheDirectory(), "sib_http"), cache.cacheSize());
        } catch (IOException e) {
            // An IOException while creating the cache is only logged; the constructor still
            // returns a working instance, just without a cache from this call.
            Log.e("NETWORK", "Error installing cache");
        }
    }

    public String getNetworkLocale() {
        return networkLocale;
    }

    /**
     * Delegates to readError; every parser in this class checks replies through this name, so
     * changing error handling here changes it for all endpoints.
     */
    public static ServiceError parseError(JSONObject jsonObject) throws JSONException {
        return readError(jsonObject);
    }

    /**
     * Requires an "error" object in every reply: org.json's getJSONObject throws JSONException
     * when the key is absent or not an object, and each parser turns that into a SibError. A reply
     * with a payload but no "error" object therefore fails.
     */
    public static ServiceError readError(JSONObject jsonObject) throws JSONException {
        JSONObject errorJson = jsonObject.getJSONObject("error");
        // ServiceError decides from this object whether the reply is a failure through hasError();
        // the parsers rely only on hasError() and getMessage().
        return new ServiceError(errorJson);
    }

    public void quit() {
        // Stops the queue that every getter submits to; nothing in this class prevents getters
        // from being called afterwards.
        requestQueue.stop();
    }

    /**
     * Last step of every getter. The client profile is read from SibManager on each call, so a
     * profile change applies to the next submitted request, and only the CNBA profile skips the
     * data attachment.
     */
    public final void submit(@NonNull Request<?> request) {
        // Non-CNBA clients attach the natively encrypted payload to every request
        if (SibManager.getInstance().getClientProfile() != SibManager.ClientProfile.CNBA) {
            // setData runs before add so the bytes are already on the request when the queue holds
            // it. rsaEncrypt is called once per request, so its result is not shared between
            // requests.
            request.setData(rsaEncrypt());
        }
        requestQueue.add(request);
    }

    /**
     * Fetches daily league leaders for statType. In live mode a null maxRecordsPerPage falls back
     * to SibManager.getLeagueLeaderMaxContent() turned into a string, e.g. a configured 25 becomes
     * "25"; in static mode maxRecordsPerPage is not used and only statType reaches the URL, as a
     * path suffix.
     */
    public Request<LeagueDailyLeaderServiceModel> getDailyLeaders(String statType, String maxRecordsPerPage, @NonNull ResponseCallback<LeagueDailyLeaderServiceModel> callback) {

        // @NonNull is only an annotation and is not enforced at run time, so the callback is
        // checked here and a null fails with IllegalArgumentException before any URL is built or
        // request queued.
        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getDailyLeaders(callback) can not have a Null ResponseCallback!");
        }

        URLQueryBuilder.Builder uriBuilder;

        // Static mode: the ".json" extension is removed, so "league/dailyplayerleader.json"
        // becomes "league/dailyplayerleader", and statType is added as a path suffix.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/dailyplayerleader.json".replace(".json", ""));
            // In every static branch of this class appendPathSuffixes comes after the last
            // addPathSuffix or addFormField call, so any new suffix must be added before it.
            uriBuilder.addPathSuffix(statType).appendPathSuffixes();
        } else {
            // Live mode keeps the ".json" endpoint and sends maxRecordsPerPage and statType as
            // query parameters.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/dailyplayerleader.json")
                    .addParam("maxRecordsPerPage", maxRecordsPerPage == null ? String.valueOf(SibManager.getInstance().getLeagueLeaderMaxContent()) : maxRecordsPerPage)
                    .addParam("statType", statType);
        }

        // build().getUrl() fixes the URL at this point; later changes to networkLocale or to
        // SibManager do not alter it. The 0 passed to Request is the same in every getter of this
        // class.
        Request<LeagueDailyLeaderServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<LeagueDailyLeaderServiceModel>() {
            @Override
            public Response<LeagueDailyLeaderServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                LeagueDailyLeaderServiceModel payload;
                try {
                    // Checked before the payload, so a reply that carries both an error and a
                    // payload is reported as an error.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        // The server's error message is carried into the SibError; the numeric
                        // arguments for this case are the same in every parser here.
                        throw new SibError(0, 200, error.getMessage());
                    }
                    // optJSONObject returns null both for an absent key and for a non-object
                    // value, so either case ends in the "no data" SibError rather than a
                    // JSONException.
                    if (jsonObject.optJSONObject("payload") != null) {
                        payload = new LeagueDailyLeaderServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    // Any JSONException, whether from the absent "error" object in readError or
                    // from the model constructor, is converted to SibError here.
                    throw new SibError(5, e.getCause());
                }
                // The model is paired with the reply headers, so callers receive header data
                // alongside the payload.
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        // Returned after submit, so the caller's handle refers to a request that is already
        // queued.
        return request;
    }


    /**
     * Fetches division standings; only the callback is passed, and the same endpoint is used
     * whatever the locale apart from the locale argument to the builder.
     */
    public Request<DivisionStandingResponse> getDivisionStandings(ResponseCallback<DivisionStandingResponse> callback) {

        if (callback == null) {
            // A null callback is rejected at run time because the parameter carries no enforced
            // null contract.
            throw new IllegalArgumentException("This  call won't accept null arguments");
        }

        URLQueryBuilder.Builder uriBuilder;

        // Static mode joins base URL and "season/divisionstanding" by plain string concatenation
        // instead of appendPath, so the base URL string alone decides the separator between them.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "season/divisionstanding.json".replace(".json", ""), networkLocale);
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode appends the ".json" endpoint with no query parameters.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("season/divisionstanding.json");
        }

        Request<DivisionStandingResponse> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<DivisionStandingResponse>() {
            @Override
            public Response<DivisionStandingResponse> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                DivisionStandingResponse payload;

                try {
                    // A reply without an "error" object makes readError throw JSONException, which
                    // the catch below turns into SibError.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // getJSONObject cannot fail on an absent key here because optJSONObject
                        // was checked first; the DivisionStandingResponse constructor may still
                        // throw JSONException.
                        payload = new DivisionStandingResponse(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException ex) {
                    throw new SibError(5, ex.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the game-day status from a fixed endpoint that takes no arguments in either mode.
     */
    public Request<GameDayStatus> getGameDayStatus(ResponseCallback<GameDayStatus> callback) {


        URLQueryBuilder.Builder uriBuilder;

        // Static mode strips ".json", giving "scores/gamedaystatus", with no suffixes queued
        // before appendPathSuffixes.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("scores/gamedaystatus.json".replace(".json", ""));
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("scores/gamedaystatus.json");
        }

        Request<GameDayStatus> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<GameDayStatus>() {
            @Override
            public Response<GameDayStatus> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                GameDayStatus payload;
                try {
                    // An error flagged by hasError() stops parsing before the payload is examined.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }
                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload object is passed to GameDayStatus, which does the
                        // field-level parsing.
                        payload = new GameDayStatus(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches play-by-play for one game, optionally narrowed to a quarter. gameId and the callback
     * are required; quarter may be null.
     */
    public Request<GamePlayByPlayServiceModel> getGamePlayByPlay(String gameId, String quarter, @NonNull ResponseCallback<GamePlayByPlayServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;


        // gameId is checked first, so when both gameId and callback are null the gameId message is
        // the one thrown.
        if (gameId == null) {
            throw new IllegalArgumentException("StatsInABox getGamePlayByPlay(gameId, quarter, callback) can not have a Null gameId!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getGamePlayByPlay(gameId, quarter, callback) can not have a Null ResponseCallback!");
        }


        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("game/playbyplay.json".replace(".json", ""));
            // Static mode queues gameId and then quarter as path suffixes, in that order.
            uriBuilder.addPathSuffix(gameId).addPathSuffix(quarter);

            uriBuilder.appendPathSuffixes();
        } else {

            // Live mode sends gameId as a query parameter.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("game/playbyplay.json")
                    .addParam("gameId", gameId);
        }

        // Runs after either branch, so a non-null quarter is sent as a "period" query parameter in
        // both modes, in addition to the path suffix in static mode.
        if (quarter != null) {
            uriBuilder.addParam("period", quarter);
        }

        Request<GamePlayByPlayServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<GamePlayByPlayServiceModel>() {
            @Override
            public Response<GamePlayByPlayServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                GamePlayByPlayServiceModel payload;

                try {
                    // Error check first: an error reply never reaches the
                    // GamePlayByPlayServiceModel constructor.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // optJSONObject is used again after the null check, giving the same object
                        // as the check saw.
                        payload = new GamePlayByPlayServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }


    /**
     * Fetches a game preview for gameId. Both gameId and the callback are required; the messages
     * name getGameSnapshot, so they do not identify this method.
     */
    public Request<GamePreviewServiceModel> getGamePreview(String gameId, @NonNull ResponseCallback<GamePreviewServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (gameId == null) {
            throw new IllegalArgumentException("StatsInABox getGameSnapshot(gameId , callback) can not have a Null gameId!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getGameSnapshot(gameId , callback)  can not have a Null ResponseCallback!");
        }

        // Country code from the application's current configuration locale; Locale.getCountry
        // gives an upper-case code such as "US", or an empty string when the locale has no
        // country. It is computed in both modes but used only in the live query.
        String countryCode = SibManager.getInstance().getApplicationContext().getResources().getConfiguration().locale.getCountry();

        if (SibManager.getInstance().isStaticData()) {
            // Static mode concatenates base URL and "game/preview" and queues gameId as the only
            // suffix.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "game/preview.json".replace(".json", ""), networkLocale);
            uriBuilder.addPathSuffix(gameId);
            uriBuilder.appendPathSuffixes();

        } else {
            // Live mode sends gameId and countryCode as query parameters.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("game/preview.json")
                    .addParam("gameId", gameId)
                    .addParam("countryCode", countryCode);
        }

        Request<GamePreviewServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<GamePreviewServiceModel>() {
            @Override
            public Response<GamePreviewServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                GamePreviewServiceModel payload;

                try {
                    // A reply with an "error" object reporting failure is turned into SibError
                    // with the server's message.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is handed to GamePreviewServiceModel; a JSONException from
                        // that constructor is caught below.
                        payload = new GamePreviewServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;

    }


    /**
     * Fetches a game snapshot for gameId; gameId and callback are both required and checked before
     * the URL is built.
     */
    public Request<GameSnapshotServiceModel> getGameSnapshot(String gameId, @NonNull ResponseCallback<GameSnapshotServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (gameId == null) {
            throw new IllegalArgumentException("StatsInABox getGameSnapshot(gameId , callback) can not have a Null gameId!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getGameSnapshot(gameId , callback)  can not have a Null ResponseCallback!");
        }

        // Locale country code, e.g. "US"; only the live branch adds it to the URL.
        String countryCode = SibManager.getInstance().getApplicationContext().getResources().getConfiguration().locale.getCountry();

        // Static mode strips ".json" to "game/snapshot" and queues gameId as a suffix.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("game/snapshot.json".replace(".json", ""));
            uriBuilder.addPathSuffix(gameId);
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode sends gameId and countryCode as query parameters.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("game/snapshot.json")
                    .addParam("gameId", gameId)
                    .addParam("countryCode", countryCode);
        }

        Request<GameSnapshotServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<GameSnapshotServiceModel>() {
            @Override
            public Response<GameSnapshotServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                GameSnapshotServiceModel payload;
                try {
                    // readError throws JSONException when the reply has no "error" object, which
                    // becomes SibError in the catch.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Only a non-null payload object reaches the GameSnapshotServiceModel
                        // constructor.
                        payload = new GameSnapshotServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }


    /**
     * Fetches the live snapshot variant for gameId; unlike getGameSnapshot it sends no country
     * code in either mode.
     */
    public Request<GameSnapshotLiveServiceModel> getGameSnapshotLive(String gameId, @NonNull ResponseCallback<GameSnapshotLiveServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (gameId == null) {
            throw new IllegalArgumentException("StatsInABox getGameSnapshotLive(gameId , callback) can not have a Null gameId!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getGameSnapshotLive(gameId , callback)  can not have a Null ResponseCallback!");
        }


        // Static mode uses "game/snapshotlive" with gameId as the only path suffix.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("game/snapshotlive.json".replace(".json", ""));
            uriBuilder.addPathSuffix(gameId);
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode sends gameId as the only query parameter.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("game/snapshotlive.json")
                    .addParam("gameId", gameId);
        }

        Request<GameSnapshotLiveServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<GameSnapshotLiveServiceModel>() {
            @Override
            public Response<GameSnapshotLiveServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                GameSnapshotLiveServiceModel payload;
                try {
                    // Error reply check, done before looking at the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload object goes to GameSnapshotLiveServiceModel, which parses
                        // the fields.
                        payload = new GameSnapshotLiveServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the league schedule for one calendar month. In static mode year and month become
     * path suffixes; in live mode they are sent as integer query parameters named calendarYear and
     * month.
     */
    public Request<SeasonScheduleServiceModel> getLeagueSchedule(int month, int year, @NonNull ResponseCallback<SeasonScheduleServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        // The message names a different parameter list, but this check covers this overload's
        // callback only; month and year are primitives and cannot be null.
        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getLeagueSchedule(gameDayUTCMilliseconds, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("season/schedule.json".replace(".json", ""));
            // Months below 10 gain a leading "0": month 3 with year 2021 queues "2021" then "03",
            // while month 12 queues "12" unchanged. The year goes first, so the order of these two
            // calls sets the path order.
            uriBuilder.addPathSuffix(String.valueOf(year)).addPathSuffix((month < 10 ? "0" : "") + month);
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode passes month unpadded, e.g. 3 stays 3, through addIntParam.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("season/schedule.json")
                    .addIntParam("calendarYear", year)
                    .addIntParam("month", month);
        }

        Request<SeasonScheduleServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<SeasonScheduleServiceModel>() {
            @Override
            public Response<SeasonScheduleServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                SeasonScheduleServiceModel payload;

                try {
                    // Error check first, then payload, as in every parser of this class.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // getJSONObject follows the optJSONObject null check, so only the model
                        // constructor can throw JSONException here.
                        payload = new SeasonScheduleServiceModel(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }

        });
        submit(request);
        return request;
    }

    /**
     * Fetches the league schedule covering a number of days; it shares the "season/schedule"
     * endpoint and reply model with the month overload.
     */
    public Request<SeasonScheduleServiceModel> getLeagueSchedule(int days, @NonNull ResponseCallback<SeasonScheduleServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getLeagueSchedule(days, callback) can not have a Null ResponseCallback!");
        }

        // Static mode queues days as a decimal string suffix, e.g. 7 becomes "7".
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("season/schedule.json".replace(".json", ""));
            uriBuilder.addPathSuffix(String.valueOf(days));
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode sends days as an integer query parameter.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("season/schedule.json")
                    .addIntParam("days", days);
        }

        Request<SeasonScheduleServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<SeasonScheduleServiceModel>() {
            @Override
            public Response<SeasonScheduleServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                SeasonScheduleServiceModel payload;

                try {
                    // A reply lacking the "error" object fails in readError and is reported as
                    // SibError.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Parsed into the same SeasonScheduleServiceModel as the month overload.
                        payload = new SeasonScheduleServiceModel(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }

        });
        submit(request);
        return request;
    }

    /**
     * Fetches scores for one date from the "scores/daily" endpoint, returning a
     * SeasonScheduleDailyServiceModel rather than the season schedule model used by the other two
     * overloads.
     */
    public Request<SeasonScheduleDailyServiceModel> getLeagueSchedule(String gameDate, @NonNull ResponseCallback<SeasonScheduleDailyServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getLeagueSchedule(gameDayUTCMilliseconds, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("scores/daily.json".replace(".json", ""));
            // Static mode reformats gameDate with DateUtility.convertDate, from the first pattern
            // to the second, and uses the result as the path suffix.
            uriBuilder.addPathSuffix(DateUtility.convertDate(gameDate, "yyyy-m-d", "yyyy-mm-dd"));
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode sends gameDate as given, with no reformatting.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("scores/daily.json")
                    .addParam("gameDate", gameDate);
        }

        Request<SeasonScheduleDailyServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<SeasonScheduleDailyServiceModel>() {
            @Override
            public Response<SeasonScheduleDailyServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                SeasonScheduleDailyServiceModel payload;

                try {
                    // Error check before parsing the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload object is passed to SeasonScheduleDailyServiceModel for
                        // field parsing.
                        payload = new SeasonScheduleDailyServiceModel(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }

        });
        submit(request);
        return request;
    }

    /**
     * Fetches conference standings and returns them as a LeagueStandingResponse; only the callback
     * is needed.
     */
    public Request<LeagueStandingResponse> getLeagueStandings(ResponseCallback<LeagueStandingResponse> callback) {

        if (callback == null) {
            throw new IllegalArgumentException("This  call won't accept null arguments");
        }

        URLQueryBuilder.Builder uriBuilder;

        // Static mode concatenates base URL and "season/conferencestanding" with no suffixes.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "season/conferencestanding.json".replace(".json", ""), networkLocale);
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode appends the ".json" endpoint with no query parameters.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("season/conferencestanding.json");
        }

        Request<LeagueStandingResponse> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<LeagueStandingResponse>() {
            @Override
            public Response<LeagueStandingResponse> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                LeagueStandingResponse payload;

                try {
                    // A reported error stops parsing and is thrown as SibError with the server
                    // message.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Only reached when the payload is an object, so getJSONObject does not
                        // throw for an absent key.
                        payload = new LeagueStandingResponse(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the conference team list; only the callback is needed.
     */
    public Request<LeagueTeamsResponse> getLeagueTeams(ResponseCallback<LeagueTeamsResponse> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("This  call won't accept null arguments");
        }

        // Static mode strips ".json" to "league/conferenceteamlist".
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/conferenceteamlist.json".replace(".json", ""));
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/conferenceteamlist.json");
        }
        Request<LeagueTeamsResponse> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<LeagueTeamsResponse>() {
            @Override
            public Response<LeagueTeamsResponse> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                LeagueTeamsResponse payload;

                try {
                    // Error check first, as in every parser here.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is passed to LeagueTeamsResponse, whose JSONException is
                        // caught below.
                        payload = new LeagueTeamsResponse(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the live mini scoreboard. gameDate and callback are both required in either mode,
     * though only the live branch puts gameDate into the URL.
     */
    public Request<MiniScoreBoardLive> getLiveMiniScoreBoard(String gameDate, ResponseCallback<MiniScoreBoardLive> callback) {

        if (gameDate == null || callback == null) {
            throw new IllegalArgumentException("This call won't accept null arguments");
        }

        URLQueryBuilder.Builder uriBuilder;

        // Static mode concatenates base URL and "scores/miniscoreboardlive" with no suffixes.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "scores/miniscoreboardlive.json".replace(".json", ""), networkLocale);
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode sends a fixed dayGroup of "today" together with gameDate.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("scores/miniscoreboardlive.json")
                    .addParam("dayGroup", "today")
                    .addParam("gameDate", gameDate);
        }

        Request<MiniScoreBoardLive> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<MiniScoreBoardLive>() {
            @Override
            public Response<MiniScoreBoardLive> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                MiniScoreBoardLive payload;

                try {
                    // Error check before the payload is read.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload object is parsed by MiniScoreBoardLive.
                        payload = new MiniScoreBoardLive(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the mini scoreboard for gameDate; gameDate and callback are both required.
     */
    public Request<MiniScoreBoard> getMiniScoreBoard(String gameDate, ResponseCallback<MiniScoreBoard> callback) {

        if (gameDate == null || callback == null) {
            throw new IllegalArgumentException("This call won't accept null arguments");
        }

        URLQueryBuilder.Builder uriBuilder;

        // Country code from the configuration locale, e.g. "US"; used only in the live query.
        String countryCode = SibManager.getInstance().getApplicationContext().getResources().getConfiguration().locale.getCountry();

        // Static mode concatenates base URL and "scores/miniscoreboard" with no suffixes.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "scores/miniscoreboard.json".replace(".json", ""), networkLocale);
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode sends gameDate and countryCode as query parameters.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("scores/miniscoreboard.json")
                    .addParam("gameDate", gameDate)
                    .addParam("countryCode", countryCode);
        }

        Request<MiniScoreBoard> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<MiniScoreBoard>() {
            @Override
            public Response<MiniScoreBoard> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                MiniScoreBoard payload;

                try {
                    // A reported error is thrown before the payload is examined.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by MiniScoreBoard.
                        payload = new MiniScoreBoard(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches player leaders filtered by a list of form fields. The list and callback are
     * required; an empty list is accepted. In static mode the list feeds twelve addFormField
     * calls, each with a fallback value, and in live mode each field becomes its own query
     * parameter.
     */
    public Request<PlayerStatsExtensiveServiceModel> getPlayerLeaders(List<SelectedFormField> selectedFormFields, @NonNull ResponseCallback<PlayerStatsExtensiveServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getPlayerLeaders(selectedFormFields, callback) can not have a Null ResponseCallback!");
        }

        // Only a null list is rejected; null entries inside it are not checked here.
        if (selectedFormFields == null) {
            throw new IllegalArgumentException("StatsInABox getPlayerLeaders(selectedFormFields, callback) can not have a null array of SelectedFormField!");
        }

        if (SibManager.getInstance().isStaticData()) {
            // The locale depends on shouldTranslatePlayerNames: when true the network locale is
            // used, when false static mode uses "zh_CN".
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "league/playerstats.json".replace(".json", ""), SibManager.getInstance().shouldTranslatePlayerNames() ? networkLocale : "zh_CN");
        } else {
            // In live mode the fallback locale is "en" instead of "zh_CN".
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), SibManager.getInstance().shouldTranslatePlayerNames() ? networkLocale : "en")
                    .appendPath("league/playerstats.json");
            // qualified is sent as "true" before the loop adds the caller's fields.
            uriBuilder.addParam("qualified", "true");
        }

        // A second isStaticData check, separate from the builder choice above; both branches must
        // agree, so a change to one check needs the same change to the other.
        if (SibManager.getInstance().isStaticData()) {
            // Each addFormField call gets the whole list, one field name and a fallback string,
            // e.g. "All" for conference; the twelve names are listed in alphabetical order, from
            // conference to total.
            uriBuilder.addFormField("conference", selectedFormFields, "All");
            uriBuilder.addFormField("country", selectedFormFields, "All");
            uriBuilder.addFormField("individual", selectedFormFields, "All");
            uriBuilder.addFormField("pageIndex", selectedFormFields, "0");
            uriBuilder.addFormField("position", selectedFormFields, "All");
            uriBuilder.addFormField("qualified", selectedFormFields, "false");
            uriBuilder.addFormField("season", selectedFormFields, "2020");
            uriBuilder.addFormField("seasonType", selectedFormFields, "2");
            uriBuilder.addFormField("split", selectedFormFields, "All_Team");
            uriBuilder.addFormField("statType", selectedFormFields, "points");
            uriBuilder.addFormField("team", selectedFormFields, "All");
            uriBuilder.addFormField("total", selectedFormFields, "perGame");
            // Called after all twelve addFormField calls.
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode copies every field in list order.
            for (SelectedFormField f : selectedFormFields) {
                // Uri.encode escapes each value first, so "All Team" becomes "All%20Team" and a
                // "&" becomes "%26", keeping one field from splitting into two parameters.
                uriBuilder.addParam(f.getName(), Uri.encode(f.getValue()));
            }
        }

        Request<PlayerStatsExtensiveServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<PlayerStatsExtensiveServiceModel>() {
            @Override
            public Response<PlayerStatsExtensiveServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                PlayerStatsExtensiveServiceModel payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Parsed into PlayerStatsExtensiveServiceModel, the same model
                        // getSeasonLeader returns.
                        payload = new PlayerStatsExtensiveServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }


    /**
     * Fetches the player list; params may be null, which in live mode sends no filters and in
     * static mode queues no suffix.
     */
    public Request<PlayerList> getPlayerList(PlayerList.Params params, @NonNull ResponseCallback<PlayerList> callback) {

        URLQueryBuilder.Builder uriBuilder;

        // Static mode concatenates base URL and "/league/playerlist", a path that begins with a
        // slash.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "/league/playerlist.json".replace(".json", ""), networkLocale);
            if (params != null) {
                // When params is present, static mode queues the fixed suffix "A"; none of the
                // params values reach the static URL.
                uriBuilder.addPathSuffix("A");
            }
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode builds the URL in two statements rather than one chain, with the same
            // result.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale);
            uriBuilder.appendPath("/league/playerlist.json");

            // Each filter is added only when non-null, so any combination of last name, first name
            // and country can be sent, including none.
            if (params != null) {
                if (params.getLastName() != null) {
                    uriBuilder.addParam("lastName", params.getLastName());
                }

                if (params.getFirstName() != null) {
                    uriBuilder.addParam("firstName", params.getFirstName());
                }

                if (params.getCountry() != null) {
                    uriBuilder.addParam("country", params.getCountry());
                }
            }

        }

        Request<PlayerList> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<PlayerList>() {
            @Override
            public Response<PlayerList> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                PlayerList payload;
                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by PlayerList.
                        payload = new PlayerList(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });

        submit(request);
        return request;
    }

    @NonNull
    public Request<PlayerStats> getPlayerStats(String playerId, String player_code, @NonNull ResponseCallback<PlayerStats> callback) {

        URLQueryBuilder.Builder URIBuilder;

        // Passes when either identifier is present; only both being null is rejected.
        if (playerId == null && player_code == null) {
            throw new IllegalArgumentException("StatsInABox getPlayerStats(playerId, player_code, callback) can not have a Null playerId or playerCode!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getPlayerStats(playerId, player_code, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            URIBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "player/stats.json".replace(".json", ""), networkLocale);
            // Static mode uses player_code as the suffix, whichever identifier was given.
            URIBuilder.addPathSuffix(player_code);
            URIBuilder.appendPathSuffixes();
        } else {
            URIBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("player/stats.json");
            // Live mode prefers playerId: when both are given, only playerId is sent, and
            // playerCode is sent only when playerId is null.
            if (playerId != null) {
                URIBuilder.addParam("playerId", playerId);
            } else {
                URIBuilder.addParam("playerCode", player_code);
            }
        }

        Request<PlayerStats> request = new Request<>(URIBuilder.build().getUrl(), 0, callback,
                new ResponseParser<PlayerStats>() {
                    @Override
                    public Response<PlayerStats> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                        PlayerStats payload;

                        try {
                            // Error check first.
                            final ServiceError error = parseError(jsonObject);

                            if (error.hasError()) {
                                throw new SibError(0, 200, error.getMessage());
                            }

                            if (jsonObject.optJSONObject("payload") != null) {
                                // The payload is parsed by PlayerStats.
                                payload = new PlayerStats(jsonObject.getJSONObject("payload"));

                            } else {
                                throw new SibError(5, -100, "no data");
                            }

                        } catch (JSONException e) {
                            throw new SibError(5, e.getCause());
                        }

                        return new Response<>(payload, headers);
                    }
                });
        submit(request);
        return request;
    }

    /**
     * Fetches the player statistics form definition, with no arguments beyond the callback.
     */
    public Request<FormServiceModel> getPlayerStatsForm(@NonNull ResponseCallback<FormServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getPlayerStatsForm(callback) can not have a Null ResponseCallback!");
        }

        // Static mode strips ".json" to "league/playerstatsform".
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/playerstatsform.json".replace(".json", ""));
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/playerstatsform.json");
        }

        Request<FormServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<FormServiceModel>() {
            @Override
            public Response<FormServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                FormServiceModel payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Parsed into FormServiceModel, the same model getTeamStatsForm returns.
                        payload = new FormServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }


                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the playoff bracket; only the callback is needed.
     */
    public Request<PlayoffBracketModel> getPlayoffBracket(ResponseCallback<PlayoffBracketModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("This  call won't accept null arguments");
        }

        // Static mode strips ".json" to "playoff/bracket" with no suffixes.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("playoff/bracket.json".replace(".json", ""));
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("playoff/bracket.json");
        }

        Request<PlayoffBracketModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<PlayoffBracketModel>() {
            @Override
            public Response<PlayoffBracketModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                PlayoffBracketModel payload;

                try {
                    // Error check first.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by PlayoffBracketModel.
                        payload = new PlayoffBracketModel(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    public Request<PlayoffSeriesServiceModel> getPlayoffSeries(@NonNull String season, @NonNull String roundNo, @NonNull String seriesNo, ResponseCallback<PlayoffSeriesServiceModel> callback) {

        URLQueryBuilder.Builder uRIBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("This  call won't accept null arguments");
        }
        if (SibManager.getInstance().isStaticData()) {
            uRIBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("playoff/series.json".replace(".json", ""));
            // Static suffix order is round, then season, then series, e.g. "1", "2020", "3" queue
            // in that order; live mode below sends season first.
            uRIBuilder.addPathSuffix(roundNo).addPathSuffix(season).addPathSuffix(seriesNo);
            uRIBuilder.appendPathSuffixes();
        } else {
            uRIBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("playoff/series.json");
            // Live mode sends season, roundNo and seriesNo as query parameters.
            uRIBuilder.addParam("season", season);
            uRIBuilder.addParam("roundNo", roundNo);
            uRIBuilder.addParam("seriesNo", seriesNo);
        }

        Request<PlayoffSeriesServiceModel> request = new Request<>(uRIBuilder.build().getUrl(), 0, callback, new ResponseParser<PlayoffSeriesServiceModel>() {
            @Override
            public Response<PlayoffSeriesServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                PlayoffSeriesServiceModel payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by PlayoffSeriesServiceModel.
                        payload = new PlayoffSeriesServiceModel(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches live game data for one playoff series, with the same arguments and URL layout as
     * getPlayoffSeries but the "serieslive" endpoint.
     */
    public Request<PlayoffSeriesLiveGameModel> getPlayoffSeriesLive(@NonNull String season, @NonNull String roundNo, @NonNull String seriesNo, ResponseCallback<PlayoffSeriesLiveGameModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("This  call won't accept null arguments");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("playoff/serieslive.json".replace(".json", ""));
            // Same suffix order as getPlayoffSeries: round, season, series.
            uriBuilder.addPathSuffix(roundNo).addPathSuffix(season).addPathSuffix(seriesNo);
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("playoff/serieslive.json");
            // Same query parameters as getPlayoffSeries.
            uriBuilder.addParam("season", season);
            uriBuilder.addParam("roundNo", roundNo);
            uriBuilder.addParam("seriesNo", seriesNo);
        }

        Request<PlayoffSeriesLiveGameModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<PlayoffSeriesLiveGameModel>() {
            @Override
            public Response<PlayoffSeriesLiveGameModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                PlayoffSeriesLiveGameModel payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by PlayoffSeriesLiveGameModel.
                        payload = new PlayoffSeriesLiveGameModel(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches season leaders from the same "league/playerstats" endpoint as getPlayerLeaders.
     * statType and callback are required; season and maxRecordPerPage may be null.
     */
    public Request<PlayerStatsExtensiveServiceModel> getSeasonLeader(String season, String statType, String maxRecordPerPage, @NonNull ResponseCallback<PlayerStatsExtensiveServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getSeasonLeader(statType,statType,maxRecordPerPage , callback) can not have a Null ResponseCallback!");
        }

        if (statType == null) {
            throw new IllegalArgumentException("StatsInABox getSeasonLeader(statType,statType,maxRecordPerPage, callback) can not have a Null statType");
        }

        // Static mode queues only the fixed suffix "All"; season, statType and maxRecordPerPage
        // shape only the live query.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/playerstats.json".replace(".json", ""));
            uriBuilder.addPathSuffix("All").appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/playerstats.json");

            // qualified is fixed to "true", and season is sent only when non-null.
            uriBuilder.addParam("qualified", "true");
            if (season != null) {
                uriBuilder.addParam("season", season);
            }
            uriBuilder.addParam("statType", statType);
            // A null maxRecordPerPage falls back to getLeagueLeaderMaxContent(), e.g. a configured
            // 25 is sent as "25".
            uriBuilder.addParam("maxRecordsPerPage", maxRecordPerPage == null ? String.valueOf(SibManager.getInstance().getLeagueLeaderMaxContent()) : maxRecordPerPage);
        }

        Request<PlayerStatsExtensiveServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<PlayerStatsExtensiveServiceModel>() {
            @Override
            public Response<PlayerStatsExtensiveServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                PlayerStatsExtensiveServiceModel payload;
                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Parsed into the same PlayerStatsExtensiveServiceModel as
                        // getPlayerLeaders.
                        payload = new PlayerStatsExtensiveServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches leaders for one team. At least one of teamId and teamCode must be given; the
     * messages name getTeamSchedule, not this method.
     */
    public Request<TeamLeaderServiceModel> getSingleTeamLeaders(String teamId, String teamCode, @NonNull ResponseCallback<TeamLeaderServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null teamId or teamCode!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "team/leader.json".replace(".json", ""), networkLocale);
            // Static mode uses teamCode as the suffix, whichever identifier was given.
            uriBuilder.addPathSuffix(teamCode);
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/leader.json");
            // Live mode prefers teamId when both are given; teamCode is sent only when teamId is
            // null.
            if (teamId != null) {
                uriBuilder.addParam("teamId", teamId);
            } else {
                uriBuilder.addParam("teamCode", teamCode);
            }
        }

        Request<TeamLeaderServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamLeaderServiceModel>() {
            @Override
            public Response<TeamLeaderServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamLeaderServiceModel payload;
                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by TeamLeaderServiceModel.
                        payload = new TeamLeaderServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches team statistics from "league/teamstats" with no filters; the overload below adds
     * form-field filters to the same endpoint.
     */
    public Request<TeamStatsServiceModel> getTeamLeaders(@NonNull ResponseCallback<TeamStatsServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamLeaders(callback) can not have a Null ResponseCallback!");
        }

        // Static mode strips ".json" to "league/teamstats" with no suffixes.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/teamstats.json".replace(".json", ""));
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/teamstats.json");
        }

        Request<TeamStatsServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamStatsServiceModel>() {
            @Override
            public Response<TeamStatsServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamStatsServiceModel payload;
                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by TeamStatsServiceModel.
                        payload = new TeamStatsServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });

        submit(request);
        return request;
    }

    /**
     * Fetches team statistics filtered by form fields. The list is checked before the callback, so
     * with both null the list message is thrown.
     */
    public Request<TeamStatsServiceModel> getTeamLeaders(List<SelectedFormField> selectedFormFields, @NonNull ResponseCallback<TeamStatsServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (selectedFormFields == null) {
            throw new IllegalArgumentException("StatsInABox getTeamLeaders(selectedFormFields , callback) can not have a selectedFormFields parameter");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamLeaders(selectedFormFields , callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            // In static mode the locale is pinned to "zh_CN" when shouldTranslateTeamNames is
            // false.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL() + "league/teamstats.json".replace(".json", ""), SibManager.getInstance().shouldTranslateTeamNames() ? networkLocale : "zh_CN");
        } else {
            // Live mode falls back to "en" when shouldTranslateTeamNames is false, matching
            // getPlayerLeaders.
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), SibManager.getInstance().shouldTranslateTeamNames() ? networkLocale : "en")
                    .appendPath("league/teamstats.json");
        }

        // A second isStaticData check, kept in step with the builder choice above.
        if (SibManager.getInstance().isStaticData()) {
            // Four addFormField calls, for conference, division, season and seasonType, each with
            // a fallback value; this overload has fewer fields than getPlayerLeaders.
            uriBuilder.addFormField("conference", selectedFormFields, "All");
            uriBuilder.addFormField("division", selectedFormFields, "All");
            uriBuilder.addFormField("season", selectedFormFields, "2020");
            uriBuilder.addFormField("seasonType", selectedFormFields, "2");
            uriBuilder.appendPathSuffixes();
        } else {
            // Live mode copies every field in list order.
            for (SelectedFormField f : selectedFormFields) {
                // Values are escaped with Uri.encode, e.g. a space becomes "%20", before becoming
                // parameters.
                uriBuilder.addParam(f.getName(), Uri.encode(f.getValue()));
            }
        }

        Request<TeamStatsServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamStatsServiceModel>() {
            @Override
            public Response<TeamStatsServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamStatsServiceModel payload;
                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Parsed into the same TeamStatsServiceModel as the overload without
                        // filters.
                        payload = new TeamStatsServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }
                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches player statistics for one team. At least one of teamId and teamCode must be given,
     * and the callback is required.
     */
    public Request<TeamPlayerStats> getTeamPlayerStats(String teamId, String teamCode, @NonNull ResponseCallback<TeamPlayerStats> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null teamId or teamCode!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null ResponseCallback!");
        }

        // Static mode strips ".json" to "team/playerstats" and queues no suffix.
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/playerstats.json".replace(".json", ""));
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/playerstats.json");
            // Live mode prefers teamId when both are given; teamCode is sent only when teamId is
            // null.
            if (teamId != null) {
                uriBuilder.addParam("teamId", teamId);
            } else {
                uriBuilder.addParam("teamCode", teamCode);
            }
        }

        Request<TeamPlayerStats> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamPlayerStats>() {
            @Override
            public Response<TeamPlayerStats> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamPlayerStats payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by TeamPlayerStats.
                        payload = new TeamPlayerStats(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the roster of one team, under the same identifier rules as the other team getters.
     */
    public Request<TeamRosterServiceModel> getTeamRoster(String teamId, String teamCode, @NonNull ResponseCallback<TeamRosterServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null teamId or teamCode!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/roster.json".replace(".json", ""));
            // Static mode uses teamCode as the suffix, whichever identifier was given.
            uriBuilder.addPathSuffix(teamCode);
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/roster.json");
            // Live mode prefers teamId when both are given.
            if (teamId != null) {
                uriBuilder.addParam("teamId", teamId);
            } else {
                uriBuilder.addParam("teamCode", teamCode);
            }
        }

        Request<TeamRosterServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamRosterServiceModel>() {
            @Override
            public Response<TeamRosterServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamRosterServiceModel payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by TeamRosterServiceModel.
                        payload = new TeamRosterServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }
                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the schedule of one team; at least one identifier and the callback are required.
     */
    public Request<TeamSchedule> getTeamSchedule(String teamId, String teamCode, @NonNull ResponseCallback<TeamSchedule> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null teamId or teamCode!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamSchedule(teamId, teamCode, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/schedule.json".replace(".json", ""));
            // Static mode uses teamCode as the suffix.
            uriBuilder.addPathSuffix(teamCode);
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/schedule.json");
            // Live mode prefers teamId; teamCode is sent only when teamId is null.
            if (teamId != null) {
                uriBuilder.addParam("teamId", teamId);
            } else {
                uriBuilder.addParam("teamCode", teamCode);
            }
        }

        Request<TeamSchedule> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamSchedule>() {
            @Override
            public Response<TeamSchedule> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamSchedule payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);
                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by TeamSchedule.
                        payload = new TeamSchedule(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }


                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the standing of one team; at least one identifier and the callback are required.
     */
    public Request<TeamStanding> getTeamStandings(String teamId, String teamCode, @NonNull ResponseCallback<TeamStanding> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException("StatsInABox getTeamStandings(teamId, teamCode, callback) can not have a Null teamId or teamCode!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamStandings(teamId, teamCode, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/standing.json".replace(".json", ""));
            // Static mode uses teamCode as the suffix.
            uriBuilder.addPathSuffix(teamCode);
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/standing.json");

            // Live mode prefers teamId when both are given.
            if (teamId != null) {
                uriBuilder.addParam("teamId", teamId);
            } else {
                uriBuilder.addParam("teamCode", teamCode);
            }
        }

        Request<TeamStanding> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamStanding>() {
            @Override
            public Response<TeamStanding> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamStanding payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by TeamStanding.
                        payload = new TeamStanding(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);

            }
        });
        submit(request);
        return request;
    }

    /**
     * Fetches the statistics of one team; at least one identifier and the callback are required.
     */
    public Request<TeamStats> getTeamStats(String teamId, String teamCode, @NonNull ResponseCallback<TeamStats> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (teamId == null && teamCode == null) {
            throw new IllegalArgumentException("StatsInABox getTeamStats(teamId, teamCode, callback) can not have a Null teamId or teamCode!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getTeamStats(teamId, teamCode, callback) can not have a Null ResponseCallback!");
        }

        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/stats.json".replace(".json", ""));
            // Static mode uses teamCode as the suffix.
            uriBuilder.addPathSuffix(teamCode);
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("team/stats.json");
            // Live mode prefers teamId when both are given.
            if (teamId != null) {
                uriBuilder.addParam("teamId", teamId);
            } else {
                uriBuilder.addParam("teamCode", teamCode);
            }
        }

        Request<TeamStats> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<TeamStats>() {
            @Override
            public Response<TeamStats> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                TeamStats payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // The payload is parsed by TeamStats.
                        payload = new TeamStats(jsonObject.getJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }

        });
        submit(request);
        return request;
    }

    /**
     * Fetches the team statistics form definition; the null-callback message names
     * getGamePlayByPlay, not this method.
     */
    public Request<FormServiceModel> getTeamStatsForm(@NonNull ResponseCallback<FormServiceModel> callback) {

        URLQueryBuilder.Builder uriBuilder;

        if (callback == null) {
            throw new IllegalArgumentException("StatsInABox getGamePlayByPlay(gameId, quarter, callback) can not have a Null ResponseCallback!");
        }

        // Static mode strips ".json" to "league/teamstatsform".
        if (SibManager.getInstance().isStaticData()) {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/teamstatsform.json".replace(".json", ""));
            uriBuilder.appendPathSuffixes();
        } else {
            uriBuilder = new URLQueryBuilder
                    .Builder(SibManager.getInstance().getBaseURL(), networkLocale)
                    .appendPath("league/teamstatsform.json");
        }

        Request<FormServiceModel> request = new Request<>(uriBuilder.build().getUrl(), 0, callback, new ResponseParser<FormServiceModel>() {
            @Override
            public Response<FormServiceModel> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError {
                FormServiceModel payload;

                try {
                    // Error check before the payload.
                    final ServiceError error = parseError(jsonObject);

                    if (error.hasError()) {
                        throw new SibError(0, 200, error.getMessage());
                    }

                    if (jsonObject.optJSONObject("payload") != null) {
                        // Parsed into the same FormServiceModel as getPlayerStatsForm.
                        payload = new FormServiceModel(jsonObject.optJSONObject("payload"));
                    } else {
                        throw new SibError(5, -100, "no data");
                    }

                } catch (JSONException e) {
                    throw new SibError(5, e.getCause());
                }

                return new Response<>(payload, headers);
            }
        });
        submit(request);
        return request;
    }

    /**
     * Implemented in the native library loaded by the static initializer below; it runs when the
     * class is initialized, before any instance exists, so submit can call it. Its result is
     * attached by submit for every profile except CNBA.
     */
    public final native byte[] rsaEncrypt();

    /**
     * Replaces the locale used by later getters; requests already built keep the locale they were
     * built with, and getters that pin "zh_CN" or "en" ignore it in those cases.
     */
    public void switchNetworkLocale(String locale) {
        networkLocale = locale;
    }


    /**
     * Collects constructor arguments with defaults, so callers set only what they need before
     * build().
     */
    public static class Builder {
        public int coreSize;
        public Cache cache;
        public String locale;

        public Builder() {
            // Defaults to one worker per available processor, e.g. 8 on an eight-core device.
            coreSize = Runtime.getRuntime().availableProcessors();
            // DefaultCacheDirectory supplies both the directory and the size that the constructor
            // passes to HttpResponseCache.
            cache = new DefaultCacheDirectory();
            locale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            // The locale the builder passes on is read from the configuration key
            // "com.sib.server.locale", with "en" as the fallback value.
            locale = SibManager.getInstance().getConfigurationValueAsString("com.sib.server.locale", "en");
        }

        /**
         * Each call makes a new instance with its own queue, and each constructor installs the
         * HTTP response cache again.
         */
        public StatsInABox build() {
            return new StatsInABox(coreSize, cache, locale);
        }

        /**
         * Replaces the default cache; a null here makes build() throw NullPointerException in the
         * constructor.
         */
        public Builder cache(Cache cacheInterface) {
            this.cache = cacheInterface;
            return this;
        }

        public Builder coreSize(@IntRange(from = 1) int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        /**
         * Takes a locale string in the same form as the defaults, e.g. "en" or "zh_CN".
         */
        public Builder locale(String languageWithCountry) {
            this.locale = languageWithCountry;
            return this;
        }
    }

    static {
        // System.loadLibrary maps "native-lib" to the platform file name, libnative-lib.so on
        // Android; if it cannot be loaded, class initialization fails and no StatsInABox can be
        // created.
        System.loadLibrary("native-lib");
    }
}
