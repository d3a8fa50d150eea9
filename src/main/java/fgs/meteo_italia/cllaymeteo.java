package fgs.meteo_italia;


import anywheresoftware.b4a.BA;

public class cllaymeteo {
public BA ba;
public void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this);
ba.loadHtSubs(this.getClass());
}
}
public boolean IsInitialized() {
return ba != null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,anywheresoftware.b4a.objects.PanelWrapper _panel,String _url,String _hourlyurl,String _dailyurl,String _timezoneurl,int _panelnumber,int _currentjob,int _hourlyjob,int _dailyjob,int _bottomoffset,String _cityname) throws Exception{
innerInitialize(_ba);
return "";
}
}
