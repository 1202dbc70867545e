/*
 * Immutable value that pairs a screen state with optional data, a message and a code for the UI to
 * render. The static factories fix the combinations: loading has an empty message, while idle and
 * success have a null message. Only errorWithCode and partial set a non-zero code, so readers
 * should null-check the message.
 */
package com.midero.goodtv.ui.base;

/**
 * 單純給前端ui做顯示響應
 *
 * @param <T>
 */
public class UIState<T> {
    /**
     * STATE_ and CODE_ values are separate number spaces; state is compared with STATE_ constants
     * and code with CODE_ constants.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;

    public static final int CODE_NONE = 0;
    public static final int CODE_OK = 1;
    public static final int CODE_RETRY = 2;
    public static final int CODE_WITH_DATA = 6;

    /**
     * 處理狀態
     */
    public final int state;
    public final T data;
    public final String message;
    public final int code;

    public UIState(int state, T data, String message, int code) {
        this.state = state;
        this.data = data;
        this.message = message;
        this.code = code;
    }

    public static <T> UIState<T> loading() {
        return new UIState<>(STATE_LOADING, null, "", 0);
    }

    public static <T> UIState<T> error(String message) {
        return new UIState<>(STATE_ERROR, null, message, 0);
    }

    public static <T> UIState<T> errorWithCode(String message, int code) {
        return new UIState<>(STATE_ERROR, null, message, code);
    }

    public static <T> UIState<T> idle() {
        return new UIState<>(STATE_IDLE, null, null, 0);
    }

    /**
     * Both state and code are set to CODE_WITH_DATA, which is 6, so this state matches none of the
     * STATE_ constants; compare getState or getCode with 6 to recognise it.
     */
    public static <T> UIState<T> partial(T data) {
        return new UIState<T>(UIState.CODE_WITH_DATA, data, "", CODE_WITH_DATA);
    }

    public static <T> UIState<T> success(T data) {
        return new UIState<>(STATE_SUCCESS, data, null, 0);
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public int getState() {
        return this.state;
    }
}
