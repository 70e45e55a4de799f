/*
 * Runs one event task. The constructor writes the position and user id into the SDK's shared user
 * info. load fetches the task's configuration and passes its title and image path to the listener,
 * and show opens the page in WebActivity. eventConfig is the shared state: show and both report
 * calls do nothing until load has stored it. Registered bridge class names reach the page as JSON
 * in the launch bundle.
 */
package com.yd.event;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.yd.api.YdEvent;
import com.yd.api.YdSDK;
import com.yd.api.channel.RewardvideoBridge;
import com.yd.event.bean.net.request.EventLogRequest;
import com.yd.event.bean.net.request.EventRequest;
import com.yd.event.bean.net.resp.EventResCofig;
import com.yd.event.callback.EventCallback;
import com.yd.sdk.core.model.ApiResponse;
import com.yd.sdk.core.web.WebActivity;
import com.yd.sdk.utils.RequestHelper;
import com.yd.sdk.utils.YdLogger;
import com.yd.sdk.utils.json.JsonMapper;
import com.yd.sdk.utils.net.response.NetResponse;

import java.util.HashMap;

public final class EventTask implements EventCallback {
    public String vuid;
    public String channel;
    public EventResCofig eventConfig;
    public Context context;
    public String posId;
    public YdEvent.EventListener listener;
    /**
     * Maps a bridge key to a class name. It is created on the first registration and is null until
     * then.
     */
    public HashMap<String,String> rewardBridges;

    public EventTask(String posId,String vuid, YdEvent.EventListener listener) {
        this.posId = posId;
        this.listener=listener;
        this.context=YdSDK.getContext();
        // YdSDK.init must have run first, otherwise construction fails with IllegalStateException,
        // which YdEventManager turns into a listener error.
        if(YdSDK.getInstance()==null||context==null){
            YdLogger.logError("YdSDK-EVENT", "YdSDK is not initialized");
            throw new IllegalStateException("YdSDK is not initialized");
        }
        // posId and vuid are written into the shared UserInfo before the user id and channel are
        // read back from it.
        YdSDK.getInstance().getUserInfo().setMarker(posId).setVuid(vuid);
        this.vuid=YdSDK.getInstance().getUserInfo().getUserId();
        this.channel=YdSDK.getInstance().getUserInfo().getChannel();


    }

    @Override
    public final void addRewardVideoBridge(String type , Class<? extends RewardvideoBridge> vedioBridgeClass) {
        // 按键记录桥接类名
        if(rewardBridges==null){
            rewardBridges=new HashMap<>();
        }
        // A repeated key replaces the earlier entry. Only the class name is kept, not the Class
        // object.
        rewardBridges.put(type, vedioBridgeClass.getName());
    }


    @Override
    public final void load() {
        if(context!=null && TextUtils.isEmpty(posId)){
            YdLogger.logError("YdSDK-EVENT", "event posId is empty");
            return;
        }
        EventRequest adRequest=new EventRequest(channel, this.posId, this.vuid);
        RequestHelper.getInstance().sendRequest(adRequest, new RequestHelper.RequestCallback<ApiResponse>() {
            @Override
            public void onFailure() {
                if(getListener()!=null){
                    getListener().onError(9000, "getEventResConfig is onFailure");
                }
            }
            @Override
            public void onSuccess(NetResponse<ApiResponse> response) {
                // A missing body or any code but 200 reports the error without storing a config,
                // so later show and report calls stay no-ops.
                if(response.getData()==null||response.getData().getCode()!=200){
                    if(getListener()!=null){
                        getListener().onError(9000, "getEventResConfig is onFailure");
                    }
                    return;
                }
                ApiResponse asyncTaskData = response.getData();
                String eventJsonData = asyncTaskData.getData();
                EventResCofig eventConfig=new JsonMapper().fromJson(EventResCofig.class, eventJsonData);
                // A null parse result goes through onFailure, so the listener gets the same error
                // as a network failure.
                if(eventConfig==null){
                    onFailure();
                    return;
                }
                // The config is stored before the listener is told, so a show call made from
                // onEventLoad already sees it.
                setConfig(eventConfig);
                if(getListener()!=null){
                    getListener().onEventLoad(eventConfig.getTitle(), eventConfig.getMaterialPath());
                }
            }
        });
    }

    @Override
    public final void reportClick() {
       // This builds the same request as reportDisplay, since both pass the same event type.
       reportEvent("");
    }

    @Override
    public final void reportDisplay() {
        reportEvent("");
    }

    @Override
    public final void show() {
        // A loaded config with a page URL is required; before load succeeds, show only logs.
        if (context == null
                || eventConfig == null
                || TextUtils.isEmpty(eventConfig.getPageUrl())) {
            YdLogger.logError("YdSDK-EVENT", "event url is empty");
            return;
        }
        String url = String.format("%s?channel=%s&place=%s&vuid=%s&osType=2&ver=%s",  eventConfig.getPageUrl(), channel,posId,vuid, "1.0.5.1");
        Bundle bundle=null;
        // The bundle stays null when no bridge has been registered.
        if(rewardBridges!=null&&!rewardBridges.isEmpty()){
            String jsonInput = new JsonMapper().toJson(rewardBridges);
            bundle=new Bundle();
            bundle.putString("rewardVideoBridgeMap", jsonInput);
        }
        WebActivity.start(context, url,bundle, true);
    }

    private void setConfig(EventResCofig eventConfig){
        this.eventConfig=eventConfig;
    }

    private YdEvent.EventListener getListener(){
        return this.listener;
    }

    private void reportEvent(String eventtype){
        // A report is sent only when the loaded config gives both a report URL and a material id;
        // otherwise it is dropped without notice.
        if (eventConfig == null || TextUtils.isEmpty(eventConfig.getReportUrl()) || TextUtils.isEmpty(eventConfig.getMaterialId())) {
            return;
        }
        EventLogRequest logRequest = new EventLogRequest(channel, vuid, this.posId, eventtype, eventConfig.getMaterialId());
        RequestHelper.getInstance().sendEvent(eventConfig.getReportUrl(), logRequest);
    }
}
