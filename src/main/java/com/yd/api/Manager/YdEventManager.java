/*
 * Implements YdEvent as a thin forwarder to one EventTask created by loadEventTask. The display,
 * click, show and bridge calls do nothing until a task exists. Bridges must therefore be added
 * after loading and before show to reach the page.
 */
package com.yd.api.Manager;

import androidx.annotation.Keep;

import com.yd.api.YdEvent;
import com.yd.api.channel.RewardvideoBridge;
import com.yd.event.EventTask;
import com.yd.event.callback.EventCallback;

@Keep
public class YdEventManager implements YdEvent {
    public EventCallback mananger;
    @Override
    public void loadEventTask(String posId,String vuid, EventListener listener) {
        try {
            mananger = new EventTask(posId,vuid,listener);
            mananger.load();
        } catch (Exception e) {
            // The EventTask constructor throws when YdSDK has not been initialized. The listener
            // then gets code 9000, and mananger keeps its previous value.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(9000, e.getMessage());
            }
        }

    }

    @Override
    public void reportDisplay() {
        if(mananger!=null){
            mananger.reportDisplay();
        }
    }

    @Override
    public void reportClick() {
        if(mananger!=null){
            mananger.reportClick();
        }
    }

    @Override
    public void show() {
        if(mananger!=null){
            mananger.show();
        }
    }

    @Override
    public void addRewardVideoBridge(String type, Class<? extends RewardvideoBridge> bridge) {
        if(mananger!=null){
            mananger.addRewardVideoBridge(type,bridge);
        }

    }


}
