/*
 * Base for payment channels. init keeps the entry and callback for subclasses and ignores the
 * properties here, and dispose drops both references; subclasses supply a name and a show action.
 */
package com.fennorix.app.addin.payment.channel;

import com.fennorix.core.lifecycle.Releasable;
import com.fennorix.app.entry.Entry;

import java.util.Properties;

public abstract class PaymentChannel implements Releasable {
    protected Entry entry;
    protected ChannelCallback callback;
    public PaymentChannel() {
    }
    
    public void init(final Entry entry, final ChannelCallback callback, final Properties properties) {
        this.entry = entry;
        this.callback = callback;
    }
    
    public abstract String getName();
    
    @Override
    public void dispose() {
        this.entry = null;
        this.callback = null;
    }
    
    public abstract boolean show();	
}
