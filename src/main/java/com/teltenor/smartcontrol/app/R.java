package com.teltenor.smartcontrol.app;

public final class R {
}
