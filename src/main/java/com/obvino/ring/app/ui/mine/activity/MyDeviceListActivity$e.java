package com.obvino.ring.app.ui.mine.activity;
