package com.garsarel.handler;

public interface SqliteResponseHandlerInterface {

    /**
     * Fired when the operation fails. This method is called when an Exception occurs during the execution of the operation.
     *
     * This method needs to be overridden if you wanna handle failures
     * @param throwable - an object represent the exception that was thrown
     */
    void onFailure(Throwable throwable);

    /**
     * Each invokeOn method is the entry point that calls the matching on callback. The generic
     * handlers show this for onSuccess, catching exceptions and routing them to failure.
     */
    void invokeOnFailure(Throwable throwable);

    /**
     * Fired when beginning to execute the operation.
     */
    void onStart();
    void invokeOnStart();

    /**
     * Fired when the operation is finished. This method is called when the operation is completed and didn't throw any Exception.
     */
    void onSuccess();
    void invokeOnSuccess();


    /**
     * Fired when the operation is complete, whether it failed or succeeded.
     */
    void onFinish();
    void invokeOnFinish();
}
