package com.pelbezo.kunicam.activity;

class splashScreenActivity$2 implements Runnable
{
    final splashScreenActivity activity;

    /**
     * Does nothing when run. It only keeps the activity it was given.
     */
    public void run()
    {
    }

    splashScreenActivity$2(final splashScreenActivity activity){
        super();
        this.activity = activity ;
    }
}
