/*
 * Runs download Callables on a lazily created pool of two threads. Each Callable is wrapped in
 * CallableRetryWrapper inside a FutureTask, which is also kept in a list. Callers only submit and
 * get nothing back, so outcomes and retries reach them through the task's own listener.
 */
package com.dorrarex.SDK.download;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class DownloadExecutor
{    
    private ExecutorService executor;
    
    private ExecutorService getExecutor()
    {
        if (executor == null)
        {
            // At most two downloads run at once, and later submissions wait in the pool's queue.
            executor = Executors.newFixedThreadPool(2);
        }
        return executor;
    }
    
    private List<FutureTask> pendingTasks;
    
    /**
     * Creates the list lazily under the instance lock, so concurrent first calls share one list.
     */
    private List<FutureTask> getPendingTasks()
    {
        synchronized (this)
        {
            if (pendingTasks == null)
            {
                pendingTasks = new ArrayList<FutureTask>();
            }
            return pendingTasks;
        }
    }

    public void submit(Callable task)
    {
        try
        {
        	// The retry wrapper sits inside the FutureTask, so every retry of one task runs on the
        	// same pool thread.
        	FutureTask futureTask = new FutureTask(new CallableRetryWrapper(task));    	
        	getPendingTasks().add(futureTask);
        	getExecutor().submit(futureTask);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
