/*
 * Runs one AI recommendation search for the result screen. It submits the query, polls the
 * returned execution id until the server reports a final status or the poll limit is reached, and
 * exposes the outcome, a stepped progress value and a retry switch as LiveData. search or
 * retrySearch calls submitSearch, and its response callback calls startPolling, which schedules
 * pollExecution on one thread and the progress timer on another. Every terminal path cancels
 * pollTask and calls stopProgress, which sets progress to 100. shownEpisodeIds grows across
 * searches, so later requests exclude episodes that were already returned.
 */
package com.midero.goodtv.ui.home.home.ai_helper.result;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.midero.goodtv.dataobj.AIRecommendationData;
import com.midero.goodtv.dataobj.AllMessageItem;
import com.midero.goodtv.dataobj.Episode;
import com.midero.goodtv.dataobj.RecommendationResponse;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.dataobj.SubmitRecommendedEpisodesReq;
import com.midero.goodtv.dataobj.SubmitRecommendedEpisodesRes;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.base.UIState;
import com.midero.goodtv.util.UrlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.json.JSONObject;

public class AIHelperResultViewModel extends BaseFragmentViewModel {

    /**
     * Upper bound on scheduled poll runs. The run that raises the counter to this value stops
     * polling instead of sending, so at most six describe requests go out per execution id.
     */
    private static final int MAX_POLL_COUNT = 7;
    /**
     * Tick period, in milliseconds, used by startProgressTimer.
     */
    private static final long PROGRESS_UPDATE_INTERVAL = 100;

    public String searchString = "";
    /**
     * Synchronized list of every execution id received, in arrival order. getExecutionIds hands
     * out a copy, so callers never iterate the live list.
     */
    public final List<String> executionIds = Collections.synchronizedList(new ArrayList<>());
    /**
     * Ids of episodes already delivered by a successful poll. They are sent with each submit
     * request and used to drop duplicates in onPollResponse.
     */
    public final Set<String> shownEpisodeIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * Number of retries used so far. retrySearch caps it at 4, and nothing in this class resets
     * it.
     */
    public int retryCount = 0;
    public final MutableLiveData<Boolean> retryEnabled = new MutableLiveData<>(true);
    public final MutableLiveData<UIState<AIRecommendationData>> resultState = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();

    /**
     * Separate single-thread schedulers, so the 100 ms progress ticks never queue behind a poll
     * run.
     */
    public ScheduledExecutorService pollExecutor = Executors.newScheduledThreadPool(1);
    public ScheduledExecutorService progressExecutor = Executors.newScheduledThreadPool(1);
    public ScheduledFuture<?> pollTask;
    public ScheduledFuture<?> progressTask;

    /**
     * Start of the current progress timer, set by startProgressTimer and read by updateProgress.
     * startPolling keeps its own local start time for the usage report.
     */
    public long startTime;
    /**
     * Set by stopProgress so that later runs of updateProgress return early and leave the final
     * 100 in place.
     */
    public boolean progressFinished;

    public AIHelperResultViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UIState<AIRecommendationData>> getResultState() {
        return resultState;
    }

    public List<String> getExecutionIds() {
        return new ArrayList<>(executionIds);
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    public MutableLiveData<Boolean> getRetryEnabled() {
        return retryEnabled;
    }

    public String getSearchString() {
        return searchString;
    }

    /**
     * 提交搜索请求
     */
    public final void submitSearch(boolean newSearch) {
        resultState.postValue(UIState.idle());
        List<AllMessageItem> msgList = new ArrayList<>();
        msgList.add(new AllMessageItem("user", searchString));
        // The request carries the query as a single user message plus a copied list of
        // shownEpisodeIds, so later additions to the set do not alter it.
        SubmitRecommendedEpisodesReq submitRecommendedEpisodesReq = new SubmitRecommendedEpisodesReq(
                msgList,
                new ArrayList<>(shownEpisodeIds),
                12);

        // The reply goes to onSubmitResponse with the same newSearch flag, which is later
        // forwarded to the usage report.
        request(UrlUtil.createRequestType1(getApplication(), "AIChat/submitRecommendedEpisodes",
                UrlUtil.buildSubmitRecommendedEpisodesParams(submitRecommendedEpisodesReq), false),
                responseData -> onSubmitResponse(newSearch, responseData));
    }

    /**
     * Polling starts only when the body parses and contains a non-null execution id, and that id
     * is recorded in executionIds first. A null body or a missing id gives a loading state and
     * ends progress without polling. An unsuccessful response gives an error with code 0 and the
     * API message. None of these paths sends a usage report.
     */
    public final void onSubmitResponse(boolean newSearch, ResponseData responseData) {
        if (responseData.isSuccess()) {
            final JSONObject respBody = responseData.getRespBody();
            if (respBody != null) {
                SubmitRecommendedEpisodesRes submitRecommendedEpisodesRes = new Gson().fromJson(respBody.toString(), SubmitRecommendedEpisodesRes.class);
                if (submitRecommendedEpisodesRes == null || submitRecommendedEpisodesRes.getExcutionId() == null) {
                    resultState.postValue(UIState.loading());
                    stopProgress();
                } else {
                    executionIds.add(submitRecommendedEpisodesRes.getExcutionId());
                    startPolling(submitRecommendedEpisodesRes.getExcutionId(), searchString, newSearch);
                }
            } else {
                resultState.postValue(UIState.loading());
                stopProgress();
            }
        } else {
            String msg = responseData.getApiMsg();
            resultState.postValue(UIState.errorWithCode(msg, 0));
            stopProgress();
        }
    }

    /**
     * Duration is whole seconds with the remainder truncated, so a start 14,900 ms ago reports 14.
     * The report includes the uuid stored under SP_KEY_UUID and the newSearch flag, and its reply
     * goes to consumeResponse.
     */
    public final void reportChatbotUsage(long startTime, String searchString, boolean newSearch) {
        String uuid = CommonDataManager.getInstance().getData("SP_KEY_UUID");
        long endTime = System.currentTimeMillis();
        int duration = (int) ((endTime - startTime) / 1000); // 计算耗时（秒）
        request(UrlUtil.createRequestType1(getApplication(), "Record/report/chatbot",
                UrlUtil.buildAiChatInputParams(searchString, duration, newSearch, uuid), false),
                AIHelperResultViewModel::consumeResponse);
    }

    /**
     * Discards the usage report's reply; nothing depends on its outcome.
     */
    public static void consumeResponse(ResponseData responseData) {
        try {
            if (responseData.isSuccess()) {
                // DO NOTHING
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // consume
        }
    }

    /**
     * Handles one describe reply. Success, timeout and failed are terminal: each cancels pollTask,
     * sets a result or an error (code 1 for timeout, 2 for failed, 0 for API or parse errors),
     * ends progress and reports usage. Any other status falls through with pollTask still
     * scheduled, so the next run polls again.
     */
    public final void onPollResponse(long startTime, String searchString, boolean newSearch, ResponseData responseData) {
        try {
            if (responseData.isSuccess()) {
                final JSONObject respBody = responseData.getRespBody();
                // A successful reply without a body is handled like an empty result, not as an
                // error.
                if (respBody == null) {
                    pollTask.cancel(true);
                    resultState.postValue(UIState.loading());
                    stopProgress();
                    reportChatbotUsage(startTime, searchString, newSearch);
                    return;
                }
                // 解析轮询响应
                RecommendationResponse pollResponse = new Gson().fromJson(respBody.toString(), RecommendationResponse.class);

                if (pollResponse == null) {
                    pollTask.cancel(true);
                    resultState.postValue(UIState.loading());
                    stopProgress();
                    reportChatbotUsage(startTime, searchString, newSearch);
                    return;
                }

                // 处理不同状态
                if (pollResponse.isSuccess()) {
                    // 成功状态 - 停止轮询
                    pollTask.cancel(true);

                    // episodes stays null when there is no recommendation, which leads to the
                    // loading branch below.
                    List<Episode> episodes = (pollResponse.getRecommendation() != null)
                            ? pollResponse.getRecommendation().getEpisodes()
                            : null;

                    if (episodes == null || episodes.isEmpty()) {
                        resultState.postValue(UIState.loading());
                        stopProgress();
                    } else {
                        // Filtering works on a copy, so the list held by the response keeps all
                        // its entries. Only ids not seen before are added; for example, a reply
                        // with A, B and C, when A was already shown, adds B and C.
                        List<Episode> episodeCopy = new ArrayList<>(episodes);
                        // Locks on the set itself, which is the mutex Collections.synchronizedSet
                        // uses. The isShown checks and the addAll therefore happen as one step
                        // against other synchronized access, and the nested contains calls
                        // re-enter the same lock.
                        synchronized (shownEpisodeIds) {
                            // 移除已经出现过的过滤掉
                            episodeCopy.removeIf(this::isShown);
                            // 更新删除重复后的Episode数据
                            shownEpisodeIds.addAll(episodeCopy.stream().map(Episode::getEpisodeId).collect(Collectors.toList()));
                        }
                        // Uses the search string captured when polling started, not the field's
                        // current value.
                        AIRecommendationData aiRecommendationData = new AIRecommendationData(searchString, pollResponse);
                        resultState.postValue(UIState.success(aiRecommendationData));
                        stopProgress();
                    }
                    reportChatbotUsage(startTime, searchString, newSearch);
                } else if (pollResponse.isTimeout()) {
                    // 超时状态 - 停止轮询
                    pollTask.cancel(true);
                    // Code 1 marks a timeout, the same code pollExecution uses when it stops at
                    // the poll limit.
                    resultState.postValue(UIState.errorWithCode("Server timed out", 1));
                    stopProgress();
                    reportChatbotUsage(startTime, searchString, newSearch);
                } else if (pollResponse.isFailed()) {
                    // 失败状态 - 停止轮询
                    pollTask.cancel(true);
                    resultState.postValue(UIState.errorWithCode("Search failed", 2));
                    stopProgress();
                    reportChatbotUsage(startTime, searchString, newSearch);
                }
            } else {
                // API错误 - 停止轮询
                pollTask.cancel(true);
                // Falls back to a fixed message when the API supplies none.
                String error = responseData.getApiMsg() != null ? responseData.getApiMsg() : "Unknown error";
                resultState.postValue(UIState.errorWithCode(error, 0));
                stopProgress();
                reportChatbotUsage(startTime, searchString, newSearch);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            pollTask.cancel(true);
            resultState.postValue(UIState.errorWithCode("Invalid response format", 0));
            stopProgress();
            reportChatbotUsage(startTime, searchString, newSearch);
        }
    }

    /**
     * Serves as the removeIf predicate inside the synchronized block of onPollResponse.
     */
    public final boolean isShown(Episode episode) {
        return shownEpisodeIds.contains(episode.getEpisodeId());
    }

    /**
     * The counter is incremented before the check. Runs 1 to 6 each send a describe request, and
     * run 7, at the earliest 30 seconds after the first, ends polling with code 1 instead. That
     * path sends no usage report.
     */
    public final void pollExecution(AtomicInteger pollCount, String executionId, long startTime, String searchString, boolean newSearch) {
        try {
            // 检查是否应该停止轮询
            if (pollCount.incrementAndGet() >= MAX_POLL_COUNT) {
                pollTask.cancel(true);
                resultState.postValue(UIState.errorWithCode("Search timed out after " + MAX_POLL_COUNT + " attempts", 1));
                stopProgress();
                return;
            }

            // 调用轮询API
            request(UrlUtil.createRequestType1(getApplication(), "AIChat/describeRecommendEpisodes",
                    UrlUtil.buildExecutionIdParams(executionId), false),
                    response -> {
                        if (isLatestExecution(executionId)) {
                            onPollResponse(startTime, searchString, newSearch, response);
                        }
                    });
        } catch (Exception e) {
            // An exception from building or sending the request ends polling with code 0 and the
            // exception message.
            pollTask.cancel(true);
            resultState.postValue(UIState.errorWithCode("Unexpected error: " + e.getMessage(), 0));
            stopProgress();
            reportChatbotUsage(startTime, searchString, newSearch);
        }
    }

    private boolean isLatestExecution(String executionId) {
        synchronized (executionIds) {
            return !executionIds.isEmpty() && executionId.equals(executionIds.get(executionIds.size() - 1));
        }
    }

    /**
     * Maps elapsed time to coarse steps: under 5 s gives 0, 5 to 10 s gives 30, 10 to 15 s gives
     * 60, and anything later gives 98, so 12,000 ms shows 60. Only stopProgress ever sets 100.
     */
    public final void updateProgress() {
        if (progressFinished) {
            return;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        int progressValue;

        if (elapsed >= 15000) {
            progressValue = 98; // 15+秒
        } else if (elapsed >= 10000) {
            progressValue = 60; // 10秒
        } else if (elapsed >= 5000) {
            progressValue = 30; // 5秒
        } else {
            progressValue = 0; // 开始
        }

        synchronized (this) {
            if (progressFinished) {
                return;
            }
            progress.postValue(progressValue);
        }
    }

    /**
     * 开始轮询执行状态
     */
    public void startPolling(String executionId, String searchString, boolean newSearch) {
        // 取消已有任务
        if (pollTask != null) pollTask.cancel(true);
        // Each execution id gets a fresh counter, so the poll limit applies to each search
        // separately. The lambda captures it together with the local startTime.
        AtomicInteger pollCount = new AtomicInteger(0);
        // This local start time feeds the usage report and shadows the field, which
        // startProgressTimer sets separately.
        long startTime = System.currentTimeMillis();
        // 开始轮询
        resultState.postValue(UIState.idle());
        startProgressTimer();
        // The first run fires immediately, and each later run starts 5 seconds after the previous
        // one finishes.
        pollTask = pollExecutor.scheduleWithFixedDelay(() -> pollExecution(pollCount, executionId, startTime, searchString, newSearch), 0, 5, TimeUnit.SECONDS);
    }

    /**
     * 重试操作
     */
    public void retrySearch() {
        // Allows four retries. Calls one to three submit with retry still enabled; the fourth
        // disables retry but still submits; any later call only disables it again. A blank search
        // string uses up a retry without submitting.
        if (retryCount < 4) {
            retryCount++;
            if (retryCount >= 4) {
                retryEnabled.postValue(false);
            }
            if (searchString != null && !searchString.trim().isEmpty()) {
                // false marks this submit as not a new search in the later usage report.
                submitSearch(false);
            }
        } else {
            retryEnabled.postValue(false);
        }
    }

    /**
     * The string is stored before submitting because submitSearch reads the field.
     */
    public void search(String searchString) {
        this.searchString = searchString;
        submitSearch(true);
    }

    /**
     * Cancels any earlier tick task and resets the clock and finished flag, so progress restarts
     * from 0 for each polling run.
     */
    public final void startProgressTimer() {
        // 取消已有任务
        if (progressTask != null) progressTask.cancel(true);

        startTime = System.currentTimeMillis();
        progressFinished = false;

        progressTask = progressExecutor.scheduleWithFixedDelay(this::updateProgress, 0, PROGRESS_UPDATE_INTERVAL, TimeUnit.MILLISECONDS);
    }

    public final void stopProgress() {
        // The flag is set before the task is cancelled, so a tick that checks it afterwards
        // returns early.
        synchronized (this) {
            progressFinished = true;

            if (progressTask != null) progressTask.cancel(true);

            progress.postValue(100);
        }
    }

    /**
     * Cancels both tasks and shuts the executors down. After shutdown they accept no new
     * schedules, so this view model cannot start polling again.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        // 清理资源
        if (pollTask != null) pollTask.cancel(true);
        if (progressTask != null) progressTask.cancel(true);
        pollExecutor.shutdown();
        progressExecutor.shutdown();
    }

}
