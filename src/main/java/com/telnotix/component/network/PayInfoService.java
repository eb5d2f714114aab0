package com.telnotix.component.network;

/** Only declared as a field's type by ChoosePayActivity. */
public class PayInfoService {
}
