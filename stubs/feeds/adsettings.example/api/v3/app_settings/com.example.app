{
 "settings": {
  "name": "CityNews",
  "bundle_id": "com.example.app",
  "platform": "android",
  "ad_zone": "/6499/citynews",
  "test_build": false,
  "properties": {
   "targeting": {
    "test_ops": null
   }
  },
  "ads_wizz_disabled": false,
  "amazon_disabled": true,
  "moat_disabled": true,
  "refresh_in_seconds": 900
 },
 "sizes": [
  {
   "name": "AD_MOBILE_BANNER_BIG_BOX",
   "ad_type": "standard"
  },
  {
   "name": "AD_MOBILE_BANNER_LEADERBOARD",
   "ad_type": "standard"
  },
  {
   "name": "AD_MOBILE_NATIVE_CONTENT",
   "ad_type": "native_content"
  }
 ],
 "screens": [
  {
   "name": "articles",
   "ad_zone": "/6499/citynews/{{REGION}}/articles",
   "feed": true,
   "properties": {},
   "phone": {
    "start_at": 2,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX",
      "frequency": 4,
      "cap": 2
     },
     {
      "type": "AD_MOBILE_NATIVE_CONTENT",
      "frequency": 4,
      "cap": 1
     }
    ]
   },
   "tablet": {
    "start_at": 2,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX",
      "frequency": 4,
      "cap": 2
     },
     {
      "type": "AD_MOBILE_NATIVE_CONTENT",
      "frequency": 4,
      "cap": 1
     }
    ]
   }
  },
  {
   "name": "video",
   "ad_zone": "/6499/citynews/{{REGION}}/video",
   "feed": true,
   "properties": {},
   "phone": {
    "start_at": 1,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX",
      "frequency": 4,
      "cap": 2
     }
    ]
   },
   "tablet": {
    "start_at": 1,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX",
      "frequency": 4,
      "cap": 2
     }
    ]
   }
  },
  {
   "name": "more",
   "ad_zone": "/6499/citynews/{{REGION}}/more",
   "feed": true,
   "properties": {},
   "phone": {
    "start_at": 1,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX",
      "frequency": 4,
      "cap": 2
     }
    ]
   },
   "tablet": {
    "start_at": 1,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX",
      "frequency": 4,
      "cap": 2
     }
    ]
   }
  },
  {
   "name": "audio",
   "ad_zone": "/6499/citynews/{{REGION}}/audio",
   "feed": false,
   "properties": {},
   "phone": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX"
     }
    ]
   },
   "tablet": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX"
     }
    ]
   }
  },
  {
   "name": "traffic",
   "ad_zone": "/6499/citynews/{{REGION}}/traffic",
   "feed": false,
   "properties": {},
   "phone": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX"
     }
    ]
   },
   "tablet": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX"
     }
    ]
   }
  },
  {
   "name": "weather",
   "ad_zone": "/6499/citynews/{{REGION}}/weather",
   "feed": false,
   "properties": {},
   "phone": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX"
     }
    ]
   },
   "tablet": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_BANNER_BIG_BOX"
     }
    ]
   }
  },
  {
   "name": "videopreroll",
   "ad_zone": "/6499/citynews/{{REGION}}/videopreroll",
   "feed": false,
   "properties": {},
   "phone": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_VIDEO"
     }
    ]
   },
   "tablet": {
    "start_at": 0,
    "ads": [
     {
      "type": "AD_MOBILE_VIDEO"
     }
    ]
   }
  }
 ]
}
