/*
 * Keeps at most one WebSocket per socket type and reacts to EventBus events and ChatWebSocket
 * callbacks to send on, close, check and reconnect them. onStartCommand and onCheckDanmuServer
 * open connections through connectServer, which replaces any socket already held for the type,
 * resets that type's failure counter and connects. Sockets report back through the listener
 * methods: onConnectSuccess clears the counter, onClose drops the map entry, and onFailure counts
 * failures and, for type 0 with response code 0, hands off to reconnectWhenNetWorkOn, which polls
 * for a network before opening a new socket. mWebSockets, mSparseArray and the subscriptions
 * gathered by addSubscribe are shared by all these paths, and onDestroy closes and clears them.
 */
package com.dalvebex.tongzhuogame.ws;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.dalvebex.common.base.BaseService;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.WsUrlHelper;
import com.dalvebex.tongzhuogame.ws.events.CheckDanmuServerEvent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.events.WebSocketConnectSuccessEvent;
import com.dalvebex.tongzhuogame.ws.messages.WsError;
import com.dalvebex.tongzhuogame.ws.type.SocketUrlParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import rx.schedulers.Schedulers;

public class WebSocketService extends BaseService implements ChatWebSocket.ChatWebSocketListener {

    private static final String INTENT_WS_CHAT_SERVER = "INTENT_WS_CHAT_SERVER";
    /**
     * Ping intervals in milliseconds, chosen in createOkHttpClient: 55000 for socket type 10 and
     * 30000 for any other type.
     */
    private static final int PING_TIME_INTERVAL = 30000;
    private static final int PING_TIME_INTERVAL_CHAT = 55000;
    /**
     * Shared limit: onFailure stops retrying a type once its counter has already reached 5, and
     * reconnectWhenNetWorkOn gives up on the fifth failed network check.
     */
    public static final int NO_NETWORK_RETRY_COUNT = 5;

    /**
     * websocket 连接池, 每一个应用内连接一条长连接
     */
    private final Map<Integer/*socket type*/, ChatWebSocket> mWebSockets = new ConcurrentHashMap<>();
    /**
     * 对应每一个server连接失败次数的计数器
     */
    private final SparseArray<AtomicInteger> mSparseArray = new SparseArray<>();

    private CompositeSubscription mCompositeSubscription = null;

    @Override
    protected void addSubscribe(final Subscription s) {
        // An RxJava CompositeSubscription that has been unsubscribed unsubscribes anything added
        // to it at once, so a new one is made the first time and after each unSubscribeAll.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    @Override
    protected void unSubscribeAll() {
        // Cancels every pending reconnectWhenNetWorkOn wait, whatever socket type it belongs to.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }

    @Inject
    EventBus mBus;
    @Inject
    Gson mGson;
    @Inject
    NetUtils mNetUtils;
    @Inject
    OkHttpClient mOkHttpClient;

    @Override
    @NonNull
    protected EventBus getBus() {
        return mBus;
    }

    /**
     * A client of its own for each socket, on the shared client's pool: no read or write timeout,
     * and the ping interval of the socket's type.
     */
    private OkHttpClient createOkHttpClient(int socketType) {
        // newBuilder keeps the injected client's connection pool and dispatcher and leaves that
        // client itself unchanged.
        return mOkHttpClient.newBuilder()
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)
                .pingInterval(socketType == 10
                        ? PING_TIME_INTERVAL_CHAT : PING_TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .build();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The SocketUrlParam travels as a Parcelable extra under INTENT_WS_CHAT_SERVER and is read
     * back with the same key in onStartCommand.
     */
    public static Intent newInstance(Context context, SocketUrlParam socketUrlParam) {
        Intent intent = new Intent(context, WebSocketService.class);
        intent.putExtra(INTENT_WS_CHAT_SERVER, socketUrlParam);
        return intent;
    }

    @Override
    public void onCreate() {
        Timber.d("WebsocketTest, onCreate: ");
        // Injection runs before super.onCreate(), so mBus, which getBus() returns, and the other
        // injected fields are already set when the base class's onCreate runs.
        DaggerWSComponent.builder()
                .applicationComponent(AppLike.getInstance().appComponent())
                .build()
                .inject(this);
        super.onCreate();
    }

    @Subscribe
    public void onSendMsg(SendMessageEvent event) {
        Timber.d("WebSocketService onSendMsg(): " + event);
        // The message is dropped without notice when no socket is held for the type or the held
        // one is not alive. A non-empty getMessageStr() is sent as it is; otherwise getMessage()
        // is serialized to JSON with Gson.
        if (mWebSockets.get(event.getSocket_type()) != null) {
            ChatWebSocket chatWebSocket = mWebSockets.get(event.getSocket_type());
            if (chatWebSocket != null && chatWebSocket.isAlive()) {
                if (!TextUtils.isEmpty(event.getMessageStr())) {
                    chatWebSocket.sendMessage(event.getMessageStr());
                } else {
                    chatWebSocket.sendMessage(mGson.toJson(event.getMessage()));
                }
            }
        }
    }

    @Subscribe
    public void onStopEvent(StopWsServiceEvent stopWsServiceEvent) {
        // Removing the entry before closing means later events and callbacks for this type find no
        // socket; a second stop for the same type only logs.
        ChatWebSocket chatWebSocket = mWebSockets.remove(stopWsServiceEvent.getSocket_type());
        if (chatWebSocket != null) {
            Timber.d("WebsocketTest, onStopEvent, close Socket_type = " + stopWsServiceEvent.getSocket_type());
            chatWebSocket.close();
        } else {
            Timber.d("WebsocketTest, onStopEvent, Socket_type=" + stopWsServiceEvent.getSocket_type() + " has been closed");
        }
    }

    /**
     * The service is starting, due to a call to startService()
     *
     * @return value is START_STICKY. This means that if this service's process is killed while it is started (after returning from
     * onStartCommand()), then leave it in the started state but don't retain this delivered intent.Later the system will try to re-create the
     * service. Because it is in the started state, it will guarantee to call onStartCommand() after creating the new service instance.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Websocket %s", "Received start id " + startId + ": " + intent);
        // A null intent, as Android delivers on a sticky restart, or one without the parameter
        // starts nothing.
        if (intent != null) {
            SocketUrlParam param = intent.getParcelableExtra(INTENT_WS_CHAT_SERVER);
            if (param != null) {
                // An alive socket for the type is left alone, so repeated starts with that type do
                // nothing. A dead one is closed and all pending reconnect subscriptions are
                // cancelled before connecting again.
                if (mWebSockets.get(param.socket_type()) != null) {
                    if (mWebSockets.get(param.socket_type()).isAlive()) {
                        return START_STICKY;
                    } else {
                        ChatWebSocket oldWebSocket = mWebSockets.remove(param.socket_type());
                        if (oldWebSocket != null) {
                            oldWebSocket.close();
                        }
                        unSubscribeAll();
                    }
                }
                connectServer(param);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Timber.d("WebsocketTest, onDestroy: ");
        super.onDestroy();
        for (ChatWebSocket cwb : mWebSockets.values()) {
            if (cwb != null) {
                cwb.close();
            }
        }
        unSubscribeAll();
        mWebSockets.clear();
    }

    @Override
    public void onClose(SocketUrlParam socketUrlParam) {
        Timber.d("WebsocketTest onClose() ");
        // Dropping the entry makes onFailure skip retries for this type and lets the next
        // onStartCommand or onCheckDanmuServer open a new socket.
        mWebSockets.remove(socketUrlParam.socket_type());
    }

    @Override
    public void onFailure(String url, SocketUrlParam socketUrlParam, int response_code) {
        Timber.d("WebsocketTest onFailure(), code = " + response_code);
        // Worked count: connectServer sets the counter to 0, so failures with code 0 read 0, 1, 2,
        // 3, 4 from getAndAdd and retry, and the sixth reads 5 and only logs. After
        // onConnectSuccess removes the counter, the next failure takes this first branch, which
        // creates a counter at 0 and retries. Any retry also needs the map to still hold a socket
        // for the type and response_code to be 0.
        if (mSparseArray.get(socketUrlParam.socket_type()) == null) {
            mSparseArray.put(socketUrlParam.socket_type(), new AtomicInteger(0));
            if (mWebSockets.get(socketUrlParam.socket_type()) != null && response_code == 0) {
                retryConnect(url, socketUrlParam);
            }
        } else {
            if (mSparseArray.get(socketUrlParam.socket_type()).getAndAdd(1) < NO_NETWORK_RETRY_COUNT) {
                if (mWebSockets.get(socketUrlParam.socket_type()) != null && response_code == 0) {
                    retryConnect(url, socketUrlParam);
                }
            } else {
                String errorString = "fail to connect web socket, type = " + socketUrlParam.socket_type();
                Timber.e(errorString);
            }
        }
    }

    private void retryConnect(String url, SocketUrlParam socketUrlParam) {
        // Only type 0 gets a network-wait reconnect; removing the entry of any other type also
        // makes its later onFailure calls skip retrying.
        if (socketUrlParam.socket_type() == 0) {
            reconnectWhenNetWorkOn(url, socketUrlParam);
        } else { // 其他类型直接移除, 不重连
            mWebSockets.remove(socketUrlParam.socket_type());
        }
    }

    @Override
    public void onConnectSuccess(SocketUrlParam socketUrlParam) {
        Timber.d("WebsocketTest,, onConnectSuccess");
        mBus.post(new WebSocketConnectSuccessEvent(socketUrlParam.socket_type()));
        // Removing the counter makes onFailure start counting this type from zero at its next
        // failure.
        mSparseArray.remove(socketUrlParam.socket_type());
    }

    @Override
    public void onError(WsError error, SocketUrlParam socketUrlParam) {
        String errormsg = "onError - " + error.getErrmsg();
        Timber.e(errormsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDanmuServer(CheckDanmuServerEvent event) {
        // Runs on the main thread. Key 0 is connected afresh with createDanmu(selfInfo, 0) when no
        // socket is held there or the held one is not alive; an alive one is left as it is.
        if (mWebSockets.get(0) != null) {
            if (!mWebSockets.get(0).isAlive()) { //检测没有连接, 重新连接
                ChatWebSocket oldWebSocket = mWebSockets.remove(0);
                if (oldWebSocket != null) {
                    oldWebSocket.close();
                }
                unSubscribeAll();
                connectServer(SocketUrlParam.createDanmu(AppLike.selfInfo(), 0));
            }
        } else {
            connectServer(SocketUrlParam.createDanmu(AppLike.selfInfo(), 0));
        }
    }

    private void connectServer(SocketUrlParam param) {
        // The new socket is put in the map before connect(), so callbacks arriving after connect()
        // find it there, which onFailure needs before it retries; the counter reset gives the type
        // its full set of retries.
        String url = WsUrlHelper.buildUrl(AppLike.selfInfo(), param);
        OkHttpClient okHttpClient = createOkHttpClient(param.socket_type());
        ChatWebSocket webSocket = new ChatWebSocket(mGson, okHttpClient, url, param, this);
        ChatWebSocket webSocket1 = mWebSockets.remove(param.socket_type());
        if (webSocket1 != null) {
            webSocket1.close();
        }
        mWebSockets.put(param.socket_type(), webSocket);
        mSparseArray.put(param.socket_type(), new AtomicInteger(0));
        Timber.d("onStartCommand -> connect, type : " + param.socket_type());
        webSocket.connect();
    }

    /**
     * 网络未连接, 断开了重新尝试重连
     */
    private void reconnectWhenNetWorkOn(final String url, final SocketUrlParam param) {
        // Trace: the network check runs on an IO thread, and each failure is paired with 1 to 5 by
        // zipWith. Pairs 1 to 4 wait 5, 10, 15 and 20 seconds before checking again, so at most
        // five checks span about 50 seconds; the fifth failure becomes an error that ends in the
        // log handler below.
        addSubscribe(Observable.create((Observable.OnSubscribe<Object>) emitter -> {
                            if (mNetUtils.isNetworkOn()) {
                                emitter.onNext(mNetUtils.isNetworkOn());
                                emitter.onCompleted();
                            } else {
                                emitter.onError(new Throwable("No network available"));
                            }
                        }
                        ).retryWhen(errors -> errors.zipWith(
                                Observable.range(1, NO_NETWORK_RETRY_COUNT), RetryCountFunc.INSTANCE
                                ).flatMap(new Func1<Integer, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Integer integer) {
                                        if (integer < NO_NETWORK_RETRY_COUNT) {
                                            int delay = 5 * integer;
                                            Timber.d("NoNetworkRetry delay retry by " + delay + " s");
                                            return Observable.timer(delay, TimeUnit.SECONDS);
                                        } else {
                                            Timber.d("NoNetworkRetry give up");
                                            return Observable.error(new Throwable("No network available"));
                                        }
                                    }
                                })
                )
                .subscribeOn(Schedulers.io())
                .subscribe(ignore -> {
                    ChatWebSocket webSocket = new ChatWebSocket(mGson, createOkHttpClient(param.socket_type()), url, param, this);
                    ChatWebSocket oldWebSocket = mWebSockets.remove(param.socket_type());
                    if (oldWebSocket != null) {
                        oldWebSocket.close();
                    }
                    mWebSockets.put(param.socket_type(), webSocket);
                    Timber.d("reconnectWhenNetWorkOn -> connect");
                    webSocket.connect();
                }, throwable -> {
                    Timber.e(throwable, "NoNetwork error");
                })

        );
    }

}
