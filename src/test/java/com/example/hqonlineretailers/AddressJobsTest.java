/*
 * Drives the signed-in consumer's receiving-address screens under Robolectric against the stub
 * server that AppTestBase starts, and checks both what the screens show and what the server then
 * holds. The seeded consumer starts with one default address, and each test opens the address list
 * from the me tab. Tests act through clicks and typing, then confirm the result with direct `api`
 * calls. Where a form opens from the list, the list controller is paused and stopped, and later
 * restarted and resumed, so that returning to the list reloads it as it would on a device. The
 * region picker is a screen started for a result: the tests rebuild it from the recorded intent
 * and hand its result back by hand.
 */
package com.example.hqonlineretailers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.hqonlineretailers.ModularHome.activity.AddressOfNewReceiptActivity;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.AddressActivity;
import com.example.hqonlineretailers.ModularHome.activity.ConfirmationOfOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.EditReceivingAddressActivity;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.ReceivingAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: the receiving addresses of the signed-in account: list, default, delete, add and edit. */
public class AddressJobsTest extends AppTestBase {

    @Test
    public void listTicksTheDefaultAndDeletes() {
        MainActivity main = signInConsumer();
        addAddress("李四", "13600000002", "江苏省", "南京市", "玄武区", "中山路1号", 1);
        // `rows` counts the adapter's items and `shownRows` counts the views laid out. Both are
        // waited on because the adapter can be filled before the `ListView` has laid out the new
        // rows that `row` reads.
        ReceivingAddressActivity list = fromMeTab(main, R.id.addressLinearLayout, ReceivingAddressActivity.class).get();
        waitUntil("addresses", () -> rows(list) == 2 && shownRows(list) == 2);
        // The row joins name and phone with ten spaces, so the expected text must match that
        // spacing exactly.
        assertEquals("张三          13800000001", text(row(list, 0), R.id.nameText));
        assertEquals("浙江省杭州市西湖区文三路100号", text(row(list, 0), R.id.addressText));
        assertEquals("江苏省南京市玄武区中山路1号", text(row(list, 1), R.id.addressText));
        assertTrue(ticked(row(list, 0)));
        assertFalse(ticked(row(list, 1)));

        // The tick image on a row makes that address the default. Here it moves the default from
        // the seeded address to the one just added.
        assertTrue(row(list, 1).findViewById(R.id.xuanzeImg).performClick());
        waitUntil("the tick moved", () -> ticked(row(list, 1)) && !ticked(row(list, 0)));
        JSONArray saved = addresses();
        // In this data, `isDefault` 2 marks the default address and 1 marks the others. The newly
        // ticked address is listed first with 2, and the old default follows with 1.
        assertEquals(2, saved.getJSONObject(0).getIntValue("isDefault"));
        assertEquals("李四", saved.getJSONObject(0).getString("name"));
        assertEquals(1, saved.getJSONObject(1).getIntValue("isDefault"));

        // This deletes the seeded address, which is no longer the default. The list reloads to the
        // one remaining address, which stays ticked.
        assertTrue(row(list, 0).findViewById(R.id.DeleteText).performClick());
        waitUntil("reloaded", () -> rows(list) == 1 && shownRows(list) == 1);
        assertEquals("李四          13600000002", text(row(list, 0), R.id.nameText));
        assertTrue(ticked(row(list, 0)));
        assertEquals(1, addresses().size());
    }

    @Test
    public void addAnAddressWithTheRegionPicker() {
        MainActivity main = signInConsumer();
        ActivityController<ReceivingAddressActivity> list = fromMeTab(main, R.id.addressLinearLayout, ReceivingAddressActivity.class);
        waitUntil("addresses", () -> rows(list.get()) == 1);
        // The list's confirm button opens the add form, and `startedScreen` waits for that start
        // before building the form.
        click(list.get(), R.id.confirmText);
        ActivityController<AddressOfNewReceiptActivity> add = startedScreen(list.get(), AddressOfNewReceiptActivity.class);
        // Stopping the list here lets the later restart and resume replay the return to it, and
        // the test relies on that return to make the list reload.
        list.pause().stop();
        AddressOfNewReceiptActivity form = add.get();

        // `R.id.text` is the form's submit button. It is pressed with each field still missing in
        // turn, and each press must show that field's toast. This fixes the check order as
        // recipient, phone, region, then detail.
        click(form, R.id.text);
        waitForToast("请填写收件人");
        type(form, R.id.AddresseeEdit, "王五");
        click(form, R.id.text);
        waitForToast("请填写手机号");
        type(form, R.id.TelephoneEdit, "13500000003");
        click(form, R.id.text);
        waitForToast("请选择所在地区");
        pickRegion(form, "江苏省", "苏州市", "姑苏区");
        // The form shows the region as province, city and area separated by single spaces. The
        // list row instead joins them with no spaces and appends the detail.
        assertEquals("江苏省 苏州市 姑苏区", text(form, R.id.LocationText));
        click(form, R.id.text);
        waitForToast("请填写详细地址");
        type(form, R.id.addressEdit, "人民路8号");
        click(form, R.id.text);
        waitForToast("添加成功");
        // A successful add closes the form itself.
        assertTrue(form.isFinishing());

        add.pause().stop().destroy();
        list.restart().resume();
        waitUntil("the new address", () -> rows(list.get()) == 2 && shownRows(list.get()) == 2);
        assertEquals("王五          13500000003", text(row(list.get(), 0), R.id.nameText));
        assertEquals("江苏省苏州市姑苏区人民路8号", text(row(list.get(), 0), R.id.addressText));
        // The address added through the form comes back first and ticked, so the form saves it as
        // the new default.
        assertTrue(ticked(row(list.get(), 0)));
        assertFalse(ticked(row(list.get(), 1)));

        // A freshly built order confirmation screen loads the default address. It must therefore
        // show the one just added.
        ConfirmationOfOrderActivity confirm = Robolectric.buildActivity(ConfirmationOfOrderActivity.class).setup().get();
        waitUntil("the order's address", () -> screenText(confirm).contains("江苏省苏州市姑苏区人民路8号"));
        assertShows(confirm, "王五          13500000003");
    }

    @Test
    public void editAnAddressThenDeleteIt() {
        MainActivity main = signInConsumer();
        ActivityController<ReceivingAddressActivity> list = fromMeTab(main, R.id.addressLinearLayout, ReceivingAddressActivity.class);
        waitUntil("addresses", () -> shownRows(list.get()) == 1);
        // The id is kept so the saved record can be fetched from the server after editing.
        int id = addresses().getJSONObject(0).getIntValue("id");
        assertTrue(row(list.get(), 0).performClick());
        ActivityController<EditReceivingAddressActivity> edit = startedScreen(list.get(), EditReceivingAddressActivity.class);
        list.pause().stop();
        EditReceivingAddressActivity form = edit.get();
        // The edit form fills its fields from the server asynchronously, so the test waits for the
        // recipient before reading the other fields.
        waitUntil("the form", () -> text(form, R.id.AddresseeEdit).equals("张三"));
        assertEquals("13800000001", text(form, R.id.TelephoneEdit));
        assertEquals("浙江省 杭州市 西湖区", text(form, R.id.LocationText));
        assertEquals("文三路100号", text(form, R.id.addressEdit));

        pickRegion(form, "广东省", "广州市", "天河区");
        assertEquals("广东省 广州市 天河区", text(form, R.id.LocationText));
        type(form, R.id.TelephoneEdit, "13800000009");
        type(form, R.id.addressEdit, "体育西路5号");
        click(form, R.id.text);
        waitForToast("编辑成功");
        // The single-address endpoint answers with `is_default` in snake case, while the list uses
        // `isDefault`. Value 2 means the edited address, the only one, is still the default.
        JSONObject saved = api("vip/getAddress?id=" + id, null).getJSONObject("data");
        assertEquals("13800000009", saved.getString("phone"));
        assertEquals("广东省", saved.getString("province"));
        assertEquals("广州市", saved.getString("city"));
        assertEquals("天河区", saved.getString("district"));
        assertEquals("体育西路5号", saved.getString("detail"));
        assertEquals(2, saved.getIntValue("is_default"));

        edit.pause().stop().destroy();
        list.restart().resume();
        waitUntil("the edited address", () -> shownRows(list.get()) == 1
                && text(row(list.get(), 0), R.id.addressText).equals("广东省广州市天河区体育西路5号"));

        assertTrue(row(list.get(), 0).performClick());
        // `waitForScreen` keeps no controller, so this second form is not taken through later
        // lifecycle steps.
        EditReceivingAddressActivity again = waitForScreen(list.get(), EditReceivingAddressActivity.class);
        waitUntil("the form", () -> text(again, R.id.addressEdit).equals("体育西路5号"));
        // Deleting from the edit form closes it and leaves the account with no addresses.
        click(again, R.id.deleteText);
        waitForToast("删除成功");
        assertTrue(again.isFinishing());
        assertEquals(0, addresses().size());
    }

    @Test
    public void addressListIsPaged() {
        MainActivity main = signInConsumer();
        // Eleven added plus the seeded one makes 12. The first page shows 10, and one pull-up
        // loads the remaining 2 onto the same adapter.
        for (int i = 0; i < 11; i++) {
            addAddress("收件人" + i, "13600000002", "浙江省", "宁波市", "海曙区", i + "号", 1);
        }
        ReceivingAddressActivity list = fromMeTab(main, R.id.addressLinearLayout, ReceivingAddressActivity.class).get();
        waitUntil("first page", () -> rows(list) == 10);
        pullUpAndWait(list);
        waitUntil("second page", () -> rows(list) == 12);
    }

    /** The picker's steps: provinces sorted, a province's cities, a city's areas; hot cities; closing. */
    @Test
    public void regionPickerSteps() {
        signInConsumer();
        // The edit screen is built directly, with the address id passed as a string extra, instead
        // of being reached through the list.
        EditReceivingAddressActivity form = Robolectric.buildActivity(EditReceivingAddressActivity.class,
                new Intent().putExtra("id", "" + addresses().getJSONObject(0).getIntValue("id"))).setup().get();
        waitUntil("the form", () -> text(form, R.id.LocationText).equals("浙江省 杭州市 西湖区"));

        click(form, R.id.LocationText);
        // The click only records a start-for-result. The picker is then built from that same
        // intent, and its result is delivered back with `receiveResult`.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        assertEquals("北京市\n广东省\n湖北省\n湖南省\n江苏省\n上海市\n四川省\n天津市\n浙江省\n重庆市\n",
                listTexts(picker, R.id.ProvinceListView));
        assertTrue(listRow(picker, R.id.ProvinceListView, "浙江省").performClick());
        // Choosing a province hides the province panel and shows that province's cities.
        assertEquals(View.GONE, picker.findViewById(R.id.ProvinceInclude).getVisibility());
        assertEquals("浙江省", text(picker, R.id.ShengText));
        assertEquals("杭州市\n宁波市\n", listTexts(picker, R.id.CityListView));
        assertTrue(listRow(picker, R.id.CityListView, "宁波市").performClick());
        assertEquals("宁波市", text(picker, R.id.ChengsText));
        // After a city is chosen, the same `CityListView` is refilled with that city's areas.
        assertEquals("海曙区\n江北区\n鄞州区\n", listTexts(picker, R.id.CityListView));
        // Closing before an area is chosen finishes the picker. The form's region stays as it was,
        // whatever result code the picker set.
        click(picker, R.id.guanbiText);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("浙江省 杭州市 西湖区", text(form, R.id.LocationText));

        click(form, R.id.LocationText);
        request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressActivity hot = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        // `ProvinceGridView` holds the hot cities. Picking one fills in both province and city and
        // goes straight to that city's areas.
        assertTrue(listRow(hot, R.id.ProvinceGridView, "南京市").performClick());
        assertEquals("江苏省", text(hot, R.id.ShengText));
        assertEquals("南京市", text(hot, R.id.ChengsText));
        assertTrue(listRow(hot, R.id.CityListView, "鼓楼区").performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(hot).getResultCode());
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(hot).getResultIntent());
        assertEquals("江苏省 南京市 鼓楼区", text(form, R.id.LocationText));

        // A municipality is its own province and city.
        click(form, R.id.LocationText);
        request = shadowOf(form).getNextStartedActivityForResult().intent;
        AddressActivity municipality = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        assertTrue(listRow(municipality, R.id.ProvinceGridView, "北京市").performClick());
        assertEquals("北京市", text(municipality, R.id.ChengsText));
        assertEquals(View.GONE, municipality.findViewById(R.id.ProvinceInclude).getVisibility());
        assertTrue(listRow(municipality, R.id.CityListView, "海淀区").performClick());
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(municipality).getResultIntent());
        // For a municipality, the form repeats the name as both province and city.
        assertEquals("北京市 北京市 海淀区", text(form, R.id.LocationText));
    }

    // ------------------------------------------------------------------ helpers

    /** Picks the region in AddressActivity, province, city and area, as the form's region row opens it. */
    private static void pickRegion(Activity form, String province, String city, String area) {
        click(form, R.id.LocationText);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        // This checks that the region row really opens `AddressActivity` before the test builds it
        // from the intent.
        assertEquals(AddressActivity.class.getName(), request.getComponent().getClassName());
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        assertTrue(listRow(picker, R.id.ProvinceListView, province).performClick());
        assertTrue(listRow(picker, R.id.CityListView, city).performClick());
        // The area is picked from `CityListView` because, after a city is chosen, that list shows
        // the areas.
        assertTrue(listRow(picker, R.id.CityListView, area).performClick());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The shown row of one of the picker's lists whose name is the given one. */
    private static View listRow(Activity a, int listId, String name) {
        // Advancing the clock lets the list lay out its rows. Only laid-out children are searched,
        // so the name must be among the rows on screen.
        idleFor(100);
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.nameText).equals(name)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the names that were shown.
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    /** The names one of the picker's lists shows, one a line. */
    private static String listTexts(Activity a, int listId) {
        idleFor(100);
        return texts(a.findViewById(listId));
    }

    /** Whether the row's tick shows the ticked picture. */
    private static boolean ticked(View row) {
        ImageView tick = row.findViewById(R.id.xuanzeImg);
        // The drawables are compared through their constant states, because two drawables loaded
        // from one resource are separate objects that share a state.
        return tick.getDrawable().getConstantState()
                .equals(row.getContext().getDrawable(R.mipmap.img_app_xuan).getConstantState());
    }

    /** How many rows the list has laid out on the screen. */
    private static int shownRows(Activity a) {
        // Advancing the clock 50 ms lets a pending layout run before the children are counted.
        idleFor(50);
        return ((ListView) a.findViewById(R.id.listview)).getChildCount();
    }

    /**
     * Child indexes count from the first row on screen, so `position` matches the adapter position
     * only while the list is scrolled to its top.
     */
    private static View row(Activity a, int position) {
        return ((ListView) a.findViewById(R.id.listview)).getChildAt(position);
    }

    /** The account's addresses as the server lists them (default first). */
    private JSONArray addresses() {
        JSONObject page = new JSONObject();
        page.put("pageNum", 1);
        // A page size of 100 returns every address of these tests in one call.
        page.put("pageSize", 100);
        return api("vip/listUserAddress", page).getJSONArray("data");
    }

    private void addAddress(String name, String phone, String province, String city, String district, String detail, int isDefault) {
        JSONObject a = new JSONObject();
        a.put("name", name);
        a.put("phone", phone);
        a.put("province", province);
        a.put("city", city);
        a.put("district", district);
        a.put("detail", detail);
        a.put("isDefault", isDefault);
        // The body carries no id, and the tests rely on this call adding a new address. The server
        // answers with `data` true.
        assertEquals(Boolean.TRUE, api("vip/updateAddress", a).get("data"));
    }
}
