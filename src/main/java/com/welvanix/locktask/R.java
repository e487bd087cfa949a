package com.welvanix.locktask;

public final class R {

    private R() {
    }

    public static final class xml {

        private xml() {
        }

        public static int device_admin = 2131755008;
    }
}
